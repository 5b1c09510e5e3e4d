/*
 * Hand-written view ids that the contacts screens pass to findViewById on their inflated layouts.
 * Each value must be the id that the layout gives its view, because findViewById returns null for
 * an id a layout does not have, and the casts and calls on that view would then fail. Most values
 * fall in one run of 0x7f0a04xx.
 */
package com.cytatia.d591.contacts;

/**
 * View ids of the contacts screens; list_empty_view and text are the ids the other screens use.
 */
public final class IdRes {
    public static final int btn_search_cancel = 0x7f0a0424;
    public static final int call_date = 0x7f0a0408;
    public static final int call_name = 0x7f0a0409;
    public static final int call_number = 0x7f0a040a;
    public static final int callrecords_list = 0x7f0a0405;
    public static final int container = 0x7f0a0400;
    public static final int dialer_text = 0x7f0a040f;
    public static final int head_icon = 0x7f0a040b;
    public static final int index_layout = 0x7f0a0422;
    public static final int iv_search = 0x7f0a0401;
    /**
     * key0 to key9 have consecutive values from 0x7f0a0410 to 0x7f0a0419, followed at once by
     * keye, keyp and keys.
     */
    public static final int key0 = 0x7f0a0410;
    public static final int key1 = 0x7f0a0411;
    public static final int key2 = 0x7f0a0412;
    public static final int key3 = 0x7f0a0413;
    public static final int key4 = 0x7f0a0414;
    public static final int key5 = 0x7f0a0415;
    public static final int key6 = 0x7f0a0416;
    public static final int key7 = 0x7f0a0417;
    public static final int key8 = 0x7f0a0418;
    public static final int key9 = 0x7f0a0419;
    public static final int keye = 0x7f0a041a;
    public static final int keyp = 0x7f0a041b;
    public static final int keys = 0x7f0a041c;
    /**
     * Both fall outside the 0x7f0a04xx run that the other ids share.
     */
    public static final int list_empty_view = 0x7f0a0134;
    public static final int list_view = 0x7f0a0423;
    public static final int ll_call_record_load = 0x7f0a040c;
    public static final int ll_dial = 0x7f0a041d;
    public static final int ll_firstLine = 0x7f0a041e;
    public static final int ll_keye = 0x7f0a041f;
    public static final int norecord_text = 0x7f0a0406;
    public static final int text = 0x7f0a0105;
    public static final int tv_back = 0x7f0a0420;
    public static final int tv_call_record = 0x7f0a0402;
    public static final int tv_call_type_text = 0x7f0a040d;
    public static final int tv_contacts = 0x7f0a0403;
    public static final int tv_dial_keyboard = 0x7f0a0404;
    public static final int tv_emptyTxt = 0x7f0a0425;
    public static final int tv_telType = 0x7f0a0407;
    public static final int type_icon = 0x7f0a040e;
    public static final int view_dial = 0x7f0a0421;
}
