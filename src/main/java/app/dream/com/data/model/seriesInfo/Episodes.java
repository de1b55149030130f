/*
 * Holds a series' episode lists grouped by season, where the JSON object uses the keys "1" to "30"
 * and each value is an array parsed into SeasonEpisodes elements. Because the keys are fixed,
 * there is one field per key instead of a map, and callers pick a season by calling the matching
 * get_N method. Every list starts null and stays null when its key is absent, so a payload with
 * only the keys "1" and "2" fills _1 and _2 while the other 28 getters return null.
 */
package app.dream.com.data.model.seriesInfo;

import com.squareup.moshi.Json;

import java.util.List;

public class Episodes {

    @Json(name = "1")
    private List<SeasonEpisodes> _1 = null;
    /**
     * A key present with an empty array gives an empty list, while a missing key or JSON null
     * gives null, so callers can tell an empty season from an absent one.
     */
    @Json(name = "2")
    private List<SeasonEpisodes> _2 = null;
    @Json(name = "3")
    private List<SeasonEpisodes> _3 = null;
    @Json(name = "4")
    private List<SeasonEpisodes> _4 = null;
    @Json(name = "5")
    private List<SeasonEpisodes> _5 = null;
    @Json(name = "6")
    private List<SeasonEpisodes> _6 = null;
    @Json(name = "7")
    private List<SeasonEpisodes> _7 = null;
    @Json(name = "8")
    private List<SeasonEpisodes> _8 = null;
    @Json(name = "9")
    private List<SeasonEpisodes> _9 = null;
    @Json(name = "10")
    private List<SeasonEpisodes> _10 = null;
    @Json(name = "11")
    private List<SeasonEpisodes> _11 = null;
    @Json(name = "12")
    private List<SeasonEpisodes> _12 = null;
    @Json(name = "13")
    private List<SeasonEpisodes> _13 = null;
    @Json(name = "14")
    private List<SeasonEpisodes> _14 = null;
    @Json(name = "15")
    private List<SeasonEpisodes> _15 = null;
    @Json(name = "16")
    private List<SeasonEpisodes> _16 = null;
    @Json(name = "17")
    private List<SeasonEpisodes> _17 = null;
    @Json(name = "18")
    private List<SeasonEpisodes> _18 = null;
    @Json(name = "19")
    private List<SeasonEpisodes> _19 = null;
    @Json(name = "20")
    private List<SeasonEpisodes> _20 = null;
    @Json(name = "21")
    private List<SeasonEpisodes> _21 = null;
    @Json(name = "22")
    private List<SeasonEpisodes> _22 = null;
    @Json(name = "23")
    private List<SeasonEpisodes> _23 = null;
    @Json(name = "24")
    private List<SeasonEpisodes> _24 = null;
    @Json(name = "25")
    private List<SeasonEpisodes> _25 = null;
    @Json(name = "26")
    private List<SeasonEpisodes> _26 = null;
    @Json(name = "27")
    private List<SeasonEpisodes> _27 = null;
    @Json(name = "28")
    private List<SeasonEpisodes> _28 = null;
    @Json(name = "29")
    private List<SeasonEpisodes> _29 = null;
    /**
     * "30" is the last declared key; a key such as "31" matches no field, and Moshi's reflective
     * adapter skips unknown keys by default, so those episodes are dropped without an error.
     * Taking more seasons means adding a field here together with its getter and setter.
     */
    @Json(name = "30")
    private List<SeasonEpisodes> _30 = null;

    /**
     * Getters are ordered as strings (1, 10, 11 ... 19, 2, 20 ...) rather than numerically; each
     * returns the stored list, not a copy, so changes made through it are seen by every holder of
     * this object.
     */
    public List<SeasonEpisodes> get_1() {
        return _1;
    }

    public List<SeasonEpisodes> get_10() {
        return _10;
    }

    public List<SeasonEpisodes> get_11() {
        return _11;
    }

    public List<SeasonEpisodes> get_12() {
        return _12;
    }

    public List<SeasonEpisodes> get_13() {
        return _13;
    }

    public List<SeasonEpisodes> get_14() {
        return _14;
    }

    public List<SeasonEpisodes> get_15() {
        return _15;
    }

    public List<SeasonEpisodes> get_16() {
        return _16;
    }

    public List<SeasonEpisodes> get_17() {
        return _17;
    }

    public List<SeasonEpisodes> get_18() {
        return _18;
    }

    public List<SeasonEpisodes> get_19() {
        return _19;
    }

    public List<SeasonEpisodes> get_2() {
        return _2;
    }

    public List<SeasonEpisodes> get_20() {
        return _20;
    }

    public List<SeasonEpisodes> get_21() {
        return _21;
    }

    public List<SeasonEpisodes> get_22() {
        return _22;
    }

    public List<SeasonEpisodes> get_23() {
        return _23;
    }

    public List<SeasonEpisodes> get_24() {
        return _24;
    }

    public List<SeasonEpisodes> get_25() {
        return _25;
    }

    public List<SeasonEpisodes> get_26() {
        return _26;
    }

    public List<SeasonEpisodes> get_27() {
        return _27;
    }

    public List<SeasonEpisodes> get_28() {
        return _28;
    }

    public List<SeasonEpisodes> get_29() {
        return _29;
    }

    public List<SeasonEpisodes> get_3() {
        return _3;
    }

    public List<SeasonEpisodes> get_30() {
        return _30;
    }

    public List<SeasonEpisodes> get_4() {
        return _4;
    }

    public List<SeasonEpisodes> get_5() {
        return _5;
    }

    public List<SeasonEpisodes> get_6() {
        return _6;
    }

    public List<SeasonEpisodes> get_7() {
        return _7;
    }

    public List<SeasonEpisodes> get_8() {
        return _8;
    }

    public List<SeasonEpisodes> get_9() {
        return _9;
    }

    /**
     * Setters replace a season's list wholesale and passing null clears it; nothing checks that
     * the SeasonEpisodes inside report the same season number as the key they are stored under.
     */
    public void set_1(List<SeasonEpisodes> _1) {
        this._1 = _1;
    }

    public void set_10(List<SeasonEpisodes> _10) {
        this._10 = _10;
    }

    public void set_11(List<SeasonEpisodes> _11) {
        this._11 = _11;
    }

    public void set_12(List<SeasonEpisodes> _12) {
        this._12 = _12;
    }

    public void set_13(List<SeasonEpisodes> _13) {
        this._13 = _13;
    }

    public void set_14(List<SeasonEpisodes> _14) {
        this._14 = _14;
    }

    public void set_15(List<SeasonEpisodes> _15) {
        this._15 = _15;
    }

    public void set_16(List<SeasonEpisodes> _16) {
        this._16 = _16;
    }

    public void set_17(List<SeasonEpisodes> _17) {
        this._17 = _17;
    }

    public void set_18(List<SeasonEpisodes> _18) {
        this._18 = _18;
    }

    public void set_19(List<SeasonEpisodes> _19) {
        this._19 = _19;
    }

    public void set_2(List<SeasonEpisodes> _2) {
        this._2 = _2;
    }

    public void set_20(List<SeasonEpisodes> _20) {
        this._20 = _20;
    }

    public void set_21(List<SeasonEpisodes> _21) {
        this._21 = _21;
    }

    public void set_22(List<SeasonEpisodes> _22) {
        this._22 = _22;
    }

    public void set_23(List<SeasonEpisodes> _23) {
        this._23 = _23;
    }

    public void set_24(List<SeasonEpisodes> _24) {
        this._24 = _24;
    }

    public void set_25(List<SeasonEpisodes> _25) {
        this._25 = _25;
    }

    public void set_26(List<SeasonEpisodes> _26) {
        this._26 = _26;
    }

    public void set_27(List<SeasonEpisodes> _27) {
        this._27 = _27;
    }

    public void set_28(List<SeasonEpisodes> _28) {
        this._28 = _28;
    }

    public void set_29(List<SeasonEpisodes> _29) {
        this._29 = _29;
    }

    public void set_3(List<SeasonEpisodes> _3) {
        this._3 = _3;
    }

    public void set_30(List<SeasonEpisodes> _30) {
        this._30 = _30;
    }

    public void set_4(List<SeasonEpisodes> _4) {
        this._4 = _4;
    }

    public void set_5(List<SeasonEpisodes> _5) {
        this._5 = _5;
    }

    public void set_6(List<SeasonEpisodes> _6) {
        this._6 = _6;
    }

    public void set_7(List<SeasonEpisodes> _7) {
        this._7 = _7;
    }

    public void set_8(List<SeasonEpisodes> _8) {
        this._8 = _8;
    }

    public void set_9(List<SeasonEpisodes> _9) {
        this._9 = _9;
    }

}
