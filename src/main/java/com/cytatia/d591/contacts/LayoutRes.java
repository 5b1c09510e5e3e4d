/*
 * Hand-written layout ids that the contacts screens inflate; each must match the id of the layout
 * it names.
 */
package com.cytatia.d591.contacts;

/**
 * Layout ids of the contacts screens.
 */
public final class LayoutRes {
    public static final int activity_contacts = 0x7f030100;
    public static final int activity_call_record = 0x7f030101;
    public static final int fragment_call_record = 0x7f030102;
    public static final int fragment_call_record_list_item = 0x7f030103;
    public static final int fragment_dialer = 0x7f030104;
    public static final int fragment_contact = 0x7f030105;
    public static final int contact_search = 0x7f030106;
}
