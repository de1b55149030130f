/*
 * Supplies the VPN server list as LiveData from ApiRepository. The endpoint comes from the system
 * property dreamtv.vpn_manager_url, with a built-in URL used when the property is unset.
 */
package app.dream.com.vpn;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import api.ApiRepository;

import app.dream.com.data.model.Resource;

public class VpnServersViewModel extends ViewModel {
    private ApiRepository repository = ApiRepository.getInstance();

    public LiveData<Resource<VpnServersResponse>> getServers() {
        return repository.getVpnServers(System.getProperty("dreamtv.vpn_manager_url", "https://vpn-manager.example/api/vpns?host_id=demo-host"));
    }
}
