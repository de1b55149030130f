/*
 * Stand-in for the ExoPlayer demo app's TrackSelectionDialog (com.google.android.exoplayer2.demo, r2.11), which no
 * served artifact ships. Written from its caller (PlayerExo): createForTrackSelector(trackSelector, onDismiss) and the
 * DialogFragment's show(FragmentManager, tag). It lists the video, audio and text renderers that have tracks and hands
 * the chosen one on to ExoPlayer UI's TrackSelectionDialogBuilder, which applies the choice to the track selector.
 */
package trackselection;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;
import com.google.android.exoplayer2.ui.R;
import com.google.android.exoplayer2.ui.TrackSelectionDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public final class TrackSelectionDialog extends DialogFragment {

    private DefaultTrackSelector trackSelector;
    private DialogInterface.OnDismissListener onDismissListener;

    /** A dialog for the selector's current tracks; onDismissListener is told when it closes. */
    public static TrackSelectionDialog createForTrackSelector(
            DefaultTrackSelector trackSelector, DialogInterface.OnDismissListener onDismissListener) {
        TrackSelectionDialog dialog = new TrackSelectionDialog();
        dialog.trackSelector = trackSelector;
        dialog.onDismissListener = onDismissListener;
        return dialog;
    }

    public TrackSelectionDialog() {
        // The selector and listener are not parcelable: keep the instance across configuration changes.
        setRetainInstance(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<Integer> renderers = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        MappedTrackInfo info = trackSelector == null ? null : trackSelector.getCurrentMappedTrackInfo();
        for (int i = 0; info != null && i < info.getRendererCount(); i++) {
            String title = titleFor(info.getRendererType(i));
            // Only the first renderer of each type is listed, whereas the ExoPlayer demo dialog
            // gives every renderer with tracks its own tab.
            if (title != null && info.getTrackGroups(i).length > 0 && !titles.contains(title)) {
                renderers.add(i);
                titles.add(title);
            }
        }
        if (renderers.size() == 1) {
            return builder(renderers.get(0), titles.get(0)).build();
        }
        AlertDialog.Builder chooser = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.exo_controls_settings_description);
        if (renderers.isEmpty()) {
            return chooser.setMessage(R.string.exo_track_selection_none).create();
        }
        // Choosing a renderer opens a second dialog, unlike the demo, which shows all renderers as
        // tabs in one dialog.
        return chooser.setItems(titles.toArray(new String[0]),
                (dialog, which) -> builder(renderers.get(which), titles.get(which)).build().show())
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    private TrackSelectionDialogBuilder builder(int rendererIndex, String title) {
        return new TrackSelectionDialogBuilder(requireContext(), title, trackSelector, rendererIndex)
                .setShowDisableOption(true)
                .setAllowAdaptiveSelections(true);
    }

    private String titleFor(int trackType) {
        switch (trackType) {
            case C.TRACK_TYPE_VIDEO:
                return getString(R.string.exo_track_selection_title_video);
            case C.TRACK_TYPE_AUDIO:
                return getString(R.string.exo_track_selection_title_audio);
            case C.TRACK_TYPE_TEXT:
                return getString(R.string.exo_track_selection_title_text);
            default:
                return null;
        }
    }
}
