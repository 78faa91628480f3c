/*
 * Maps 29 layouts to their ViewDataBinding classes and converts between view tags, layout ids and
 * bindable property names. getDataBinder first turns the R.layout value it is given into a private
 * number from 1 to 29 through INTERNAL_LAYOUT_ID_LOOKUP. The switch then picks the matching
 * binding class, and the view's tag must equal that layout's "layout/<name>_0" string or the call
 * throws. getLayoutId goes the other way, from such a tag back to the R.layout value through
 * InnerLayoutIdLookup, and convertBrIdToString turns a BR number into its name through
 * InnerBrLookup. These tables, and the switch, list the same layouts and names, so they must be
 * edited together.
 */
package cz.solledor.truck;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cz.solledor.truck.databinding.ActivityItineraryBindingImpl;
import cz.solledor.truck.databinding.ActivityLoginBindingImpl;
import cz.solledor.truck.databinding.ActivityMainBindingImpl;
import cz.solledor.truck.databinding.ActivityMapBindingImpl;
import cz.solledor.truck.databinding.ActivityUnitBindingImpl;
import cz.solledor.truck.databinding.ActivityUserActivityCreateBindingImpl;
import cz.solledor.truck.databinding.AttributeActivityBoolBindingImpl;
import cz.solledor.truck.databinding.AttributeActivityDateTimeBindingImpl;
import cz.solledor.truck.databinding.AttributeActivityDurationBindingImpl;
import cz.solledor.truck.databinding.AttributeActivityTextBindingImpl;
import cz.solledor.truck.databinding.AttributeActivityUnknownBindingImpl;
import cz.solledor.truck.databinding.DialogItineraryContractOptionsBindingImpl;
import cz.solledor.truck.databinding.DialogTrailerSettingBindingImpl;
import cz.solledor.truck.databinding.FragmentActivitiesBindingImpl;
import cz.solledor.truck.databinding.FragmentActivityDataBindingImpl;
import cz.solledor.truck.databinding.FragmentCreateUserActivityBindingImpl;
import cz.solledor.truck.databinding.FragmentDriverItemListBindingImpl;
import cz.solledor.truck.databinding.FragmentItinerariesBindingImpl;
import cz.solledor.truck.databinding.FragmentItineraryDetailBindingImpl;
import cz.solledor.truck.databinding.FragmentNotificationBindingImpl;
import cz.solledor.truck.databinding.ItemListActivityBindingImpl;
import cz.solledor.truck.databinding.ItemListActivityDataBindingImpl;
import cz.solledor.truck.databinding.ItemListContractAttributeBindingImpl;
import cz.solledor.truck.databinding.ItemListContractBindingImpl;
import cz.solledor.truck.databinding.ItemListItineraryBindingImpl;
import cz.solledor.truck.databinding.ItemListMessageBindingImpl;
import cz.solledor.truck.databinding.ItemListUnitBindingImpl;
import cz.solledor.truck.databinding.ItemReceivedAttachementBindingImpl;
import cz.solledor.truck.databinding.ItemSentAttachmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every method reads only the static tables, so any instance answers the
 * same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Private numbers for the 29 layouts run from 1 to 29 with no gaps. None is 0, because
     * SparseIntArray.get returns 0 for a key it lacks, and getDataBinder reads 0 as an unknown
     * layout. A new layout needs the next free number, a put in the static block below, a switch
     * case and a tag entry in InnerLayoutIdLookup.
     */
    private static final int LAYOUT_ACTIVITYITINERARY = 1;

    private static final int LAYOUT_ACTIVITYLOGIN = 2;

    private static final int LAYOUT_ACTIVITYMAIN = 3;

    private static final int LAYOUT_ACTIVITYMAP = 4;

    private static final int LAYOUT_ACTIVITYUNIT = 5;

    private static final int LAYOUT_ACTIVITYUSERACTIVITYCREATE = 6;

    private static final int LAYOUT_ATTRIBUTEACTIVITYBOOL = 7;

    private static final int LAYOUT_ATTRIBUTEACTIVITYDATETIME = 8;

    private static final int LAYOUT_ATTRIBUTEACTIVITYDURATION = 9;

    private static final int LAYOUT_ATTRIBUTEACTIVITYTEXT = 10;

    private static final int LAYOUT_ATTRIBUTEACTIVITYUNKNOWN = 11;

    private static final int LAYOUT_DIALOGITINERARYCONTRACTOPTIONS = 12;

    private static final int LAYOUT_DIALOGTRAILERSETTING = 13;

    private static final int LAYOUT_FRAGMENTACTIVITIES = 14;

    private static final int LAYOUT_FRAGMENTACTIVITYDATA = 15;

    private static final int LAYOUT_FRAGMENTCREATEUSERACTIVITY = 16;

    private static final int LAYOUT_FRAGMENTDRIVERITEMLIST = 17;

    private static final int LAYOUT_FRAGMENTITINERARIES = 18;

    private static final int LAYOUT_FRAGMENTITINERARYDETAIL = 19;

    private static final int LAYOUT_FRAGMENTNOTIFICATION = 20;

    private static final int LAYOUT_ITEMLISTACTIVITY = 21;

    private static final int LAYOUT_ITEMLISTACTIVITYDATA = 22;

    private static final int LAYOUT_ITEMLISTCONTRACT = 23;

    private static final int LAYOUT_ITEMLISTCONTRACTATTRIBUTE = 24;

    private static final int LAYOUT_ITEMLISTITINERARY = 25;

    private static final int LAYOUT_ITEMLISTMESSAGE = 26;

    private static final int LAYOUT_ITEMLISTUNIT = 27;

    private static final int LAYOUT_ITEMRECEIVEDATTACHEMENT = 28;

    private static final int LAYOUT_ITEMSENTATTACHMENT = 29;

    /**
     * Keys are R.layout values and values are the private numbers above. The initial capacity of
     * 29 equals the number of entries, so the table need not grow while the static block fills it.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

    static {
        // Filled once, when the class is initialized. Each put pairs one R.layout value with its
        // private number, and putting a key that is already present replaces the earlier pairing.
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.solledor.truck.R.layout.activity_itinerary, LAYOUT_ACTIVITYITINERARY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.solledor.truck.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.solledor.truck.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.solledor.truck.R.layout.activity_map, LAYOUT_ACTIVITYMAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.solledor.truck.R.layout.activity_unit, LAYOUT_ACTIVITYUNIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.solledor.truck.R.layout.activity_user_activity_create, LAYOUT_ACTIVITYUSERACTIVITYCREATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.solledor.truck.R.layout.attribute_activity_bool, LAYOUT_ATTRIBUTEACTIVITYBOOL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.solledor.truck.R.layout.attribute_activity_date_time, LAYOUT_ATTRIBUTEACTIVITYDATETIME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.solledor.truck.R.layout.attribute_activity_duration, LAYOUT_ATTRIBUTEACTIVITYDURATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.solledor.truck.R.layout.attribute_activity_text, LAYOUT_ATTRIBUTEACTIVITYTEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.solledor.truck.R.layout.attribute_activity_unknown, LAYOUT_ATTRIBUTEACTIVITYUNKNOWN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.solledor.truck.R.layout.dialog_itinerary_contract_options, LAYOUT_DIALOGITINERARYCONTRACTOPTIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.solledor.truck.R.layout.dialog_trailer_setting, LAYOUT_DIALOGTRAILERSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.solledor.truck.R.layout.fragment_activities, LAYOUT_FRAGMENTACTIVITIES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.solledor.truck.R.layout.fragment_activity_data, LAYOUT_FRAGMENTACTIVITYDATA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.solledor.truck.R.layout.fragment_create_user_activity, LAYOUT_FRAGMENTCREATEUSERACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.solledor.truck.R.layout.fragment_driver_item_list, LAYOUT_FRAGMENTDRIVERITEMLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.solledor.truck.R.layout.fragment_itineraries, LAYOUT_FRAGMENTITINERARIES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.solledor.truck.R.layout.fragment_itinerary_detail, LAYOUT_FRAGMENTITINERARYDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.solledor.truck.R.layout.fragment_notification, LAYOUT_FRAGMENTNOTIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.solledor.truck.R.layout.item_list_activity, LAYOUT_ITEMLISTACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.solledor.truck.R.layout.item_list_activity_data, LAYOUT_ITEMLISTACTIVITYDATA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.solledor.truck.R.layout.item_list_contract, LAYOUT_ITEMLISTCONTRACT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.solledor.truck.R.layout.item_list_contract_attribute, LAYOUT_ITEMLISTCONTRACTATTRIBUTE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.solledor.truck.R.layout.item_list_itinerary, LAYOUT_ITEMLISTITINERARY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.solledor.truck.R.layout.item_list_message, LAYOUT_ITEMLISTMESSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.solledor.truck.R.layout.item_list_unit, LAYOUT_ITEMLISTUNIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.solledor.truck.R.layout.item_received_attachement, LAYOUT_ITEMRECEIVEDATTACHEMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.solledor.truck.R.layout.item_sent_attachment, LAYOUT_ITEMSENTATTACHMENT);
    }

    /**
     * Returns the binding for a layout with one root view. An unknown layout id gives null, a
     * known id with an untagged view throws RuntimeException, and a known id whose tag differs
     * from the expected string throws IllegalArgumentException. For example,
     * R.layout.activity_login maps to 2, so case LAYOUT_ACTIVITYLOGIN runs, and a tag of
     * "layout/activity_login_0" yields a new ActivityLoginBindingImpl for the given component and
     * view.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layoutId missing from the table comes back as 0 and skips straight to the null return,
        // so the view's tag is never read for it.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is compared by equals against an exact literal. A tag of another type, or
            // one with a suffix other than _0, fails the check in its case.
            final Object tag = view.getTag();
            // Only known layouts reach this check, and they must carry a tag. Rejecting a missing
            // tag here lets each case append tag to its message without meeting null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each of the 29 private numbers has a case, and each case either returns a new
            // binding or throws. Control therefore never falls out of the switch for a number the
            // table can produce.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYITINERARY: {
                    // Calling equals on the literal rather than on tag means a tag that is not a
                    // String simply fails the match instead of being cast.
                    if ("layout/activity_itinerary_0".equals(tag)) {
                        return new ActivityItineraryBindingImpl(component, view);
                    }
                    // The received tag is appended to the message, so the value that failed
                    // appears in the exception text.
                    throw new IllegalArgumentException("The tag for activity_itinerary is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYLOGIN: {
                    if ("layout/activity_login_0".equals(tag)) {
                        return new ActivityLoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMAP: {
                    if ("layout/activity_map_0".equals(tag)) {
                        return new ActivityMapBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_map is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYUNIT: {
                    if ("layout/activity_unit_0".equals(tag)) {
                        return new ActivityUnitBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_unit is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYUSERACTIVITYCREATE: {
                    if ("layout/activity_user_activity_create_0".equals(tag)) {
                        return new ActivityUserActivityCreateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_user_activity_create is invalid. Received: " + tag);
                }
                case  LAYOUT_ATTRIBUTEACTIVITYBOOL: {
                    if ("layout/attribute_activity_bool_0".equals(tag)) {
                        return new AttributeActivityBoolBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for attribute_activity_bool is invalid. Received: " + tag);
                }
                case  LAYOUT_ATTRIBUTEACTIVITYDATETIME: {
                    if ("layout/attribute_activity_date_time_0".equals(tag)) {
                        return new AttributeActivityDateTimeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for attribute_activity_date_time is invalid. Received: " + tag);
                }
                case  LAYOUT_ATTRIBUTEACTIVITYDURATION: {
                    if ("layout/attribute_activity_duration_0".equals(tag)) {
                        return new AttributeActivityDurationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for attribute_activity_duration is invalid. Received: " + tag);
                }
                case  LAYOUT_ATTRIBUTEACTIVITYTEXT: {
                    if ("layout/attribute_activity_text_0".equals(tag)) {
                        return new AttributeActivityTextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for attribute_activity_text is invalid. Received: " + tag);
                }
                case  LAYOUT_ATTRIBUTEACTIVITYUNKNOWN: {
                    if ("layout/attribute_activity_unknown_0".equals(tag)) {
                        return new AttributeActivityUnknownBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for attribute_activity_unknown is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGITINERARYCONTRACTOPTIONS: {
                    if ("layout/dialog_itinerary_contract_options_0".equals(tag)) {
                        return new DialogItineraryContractOptionsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_itinerary_contract_options is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGTRAILERSETTING: {
                    if ("layout/dialog_trailer_setting_0".equals(tag)) {
                        return new DialogTrailerSettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_trailer_setting is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTACTIVITIES: {
                    if ("layout/fragment_activities_0".equals(tag)) {
                        return new FragmentActivitiesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_activities is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTACTIVITYDATA: {
                    if ("layout/fragment_activity_data_0".equals(tag)) {
                        return new FragmentActivityDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_activity_data is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCREATEUSERACTIVITY: {
                    if ("layout/fragment_create_user_activity_0".equals(tag)) {
                        return new FragmentCreateUserActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_create_user_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDRIVERITEMLIST: {
                    if ("layout/fragment_driver_item_list_0".equals(tag)) {
                        return new FragmentDriverItemListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_driver_item_list is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTITINERARIES: {
                    if ("layout/fragment_itineraries_0".equals(tag)) {
                        return new FragmentItinerariesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_itineraries is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTITINERARYDETAIL: {
                    if ("layout/fragment_itinerary_detail_0".equals(tag)) {
                        return new FragmentItineraryDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_itinerary_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTNOTIFICATION: {
                    if ("layout/fragment_notification_0".equals(tag)) {
                        return new FragmentNotificationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMLISTACTIVITY: {
                    if ("layout/item_list_activity_0".equals(tag)) {
                        return new ItemListActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_list_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMLISTACTIVITYDATA: {
                    if ("layout/item_list_activity_data_0".equals(tag)) {
                        return new ItemListActivityDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_list_activity_data is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMLISTCONTRACT: {
                    if ("layout/item_list_contract_0".equals(tag)) {
                        return new ItemListContractBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_list_contract is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMLISTCONTRACTATTRIBUTE: {
                    if ("layout/item_list_contract_attribute_0".equals(tag)) {
                        return new ItemListContractAttributeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_list_contract_attribute is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMLISTITINERARY: {
                    if ("layout/item_list_itinerary_0".equals(tag)) {
                        return new ItemListItineraryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_list_itinerary is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMLISTMESSAGE: {
                    if ("layout/item_list_message_0".equals(tag)) {
                        return new ItemListMessageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_list_message is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMLISTUNIT: {
                    if ("layout/item_list_unit_0".equals(tag)) {
                        return new ItemListUnitBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_list_unit is invalid. Received: " + tag);
                }
                // The layout name is spelled item_received_attachement here, in the binding class
                // name and in InnerLayoutIdLookup. This tag string must match the
                // InnerLayoutIdLookup key character for character, or getLayoutId and this check
                // would disagree.
                case  LAYOUT_ITEMRECEIVEDATTACHEMENT: {
                    if ("layout/item_received_attachement_0".equals(tag)) {
                        return new ItemReceivedAttachementBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_received_attachement is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSENTATTACHMENT: {
                    if ("layout/item_sent_attachment_0".equals(tag)) {
                        return new ItemSentAttachmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_sent_attachment is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every case
        // inside the switch returns or throws.
        return null;
    }

    /**
     * Handles a layout given as several root views. A null or empty array returns null at once;
     * otherwise only views[0] is inspected, and a known layout whose first view has no tag throws
     * RuntimeException. No binding is built for any layout id in this method, so it returns null
     * whenever it does not throw.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The length check comes before views[0] is read, so an empty array cannot cause an index
        // error.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same table lookup as the single-view overload. Again 0 means an unknown layout, and then
        // no tag is read.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read; the other views in the array are not examined.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Converts a tag such as "layout/activity_map_0" into the R.layout value stored for it in
     * InnerLayoutIdLookup. A tag that is not a key gives 0, because HashMap.get returns null for a
     * missing key. The tags accepted here are the same strings getDataBinder compares against.
     */
    @Override
    public int getLayoutId(String tag) {
        // Returning early on null means a call that cannot match anything does not make
        // InnerLayoutIdLookup initialize.
        if (tag == null) {
            return 0;
        }
        // Reading sKeys here is what first initializes InnerLayoutIdLookup and fills its table.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The Integer is unboxed only after the null check, since unboxing null would throw
        // NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns the name for a BR number: 7 gives "itinerary" and 12 gives "viewModel". A number
     * outside 0 to 12 gives null, because SparseArray.get returns null for a missing key.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Reading sKeys here is what first initializes InnerBrLookup. The result, null included,
        // is passed to the caller unchanged.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Builds a new list on every call, holding one new mapper from
     * androidx.databinding.library.baseAdapters, so each caller receives its own list and mapper.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single mapper added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holds the number-to-name table. As a nested static class it is initialized on the first read
     * of sKeys in convertBrIdToString, not when the outer class loads.
     */
    private static class InnerBrLookup {
        /**
         * Capacity 13 equals the entries 0 through 12, which mirror the BR constants one for one.
         * A new BR constant needs a matching put here, or its number converts to null.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(13);

        static {
            // Index 0 is _all, as in BR._all. The other numbers follow the BR constants in the
            // same order, from 1 for activity to 12 for viewModel.
            sKeys.put(0, "_all");
            sKeys.put(1, "activity");
            sKeys.put(2, "activityData");
            sKeys.put(3, "attributeData");
            sKeys.put(4, "contract");
            sKeys.put(5, "contractActivity");
            sKeys.put(6, "file");
            sKeys.put(7, "itinerary");
            sKeys.put(8, "itineraryTrailer");
            sKeys.put(9, "login");
            sKeys.put(10, "message");
            sKeys.put(11, "unit");
            sKeys.put(12, "viewModel");
        }
    }

    /**
     * Holds the tag-to-layout table. It is initialized on the first read of sKeys, which happens
     * in getLayoutId when the tag is not null.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Keys are the 29 tag strings getDataBinder expects, and values are the R.layout values
         * INTERNAL_LAYOUT_ID_LOOKUP uses as keys. A round trip therefore lines up:
         * "layout/activity_unit_0" resolves to R.layout.activity_unit, which maps to private
         * number 5, and case LAYOUT_ACTIVITYUNIT accepts that same tag.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(29);

        static {
            // Every key ends in _0, the only suffix getDataBinder accepts. A put with a repeated
            // key would replace the earlier value.
            sKeys.put("layout/activity_itinerary_0", cz.solledor.truck.R.layout.activity_itinerary);
            sKeys.put("layout/activity_login_0", cz.solledor.truck.R.layout.activity_login);
            sKeys.put("layout/activity_main_0", cz.solledor.truck.R.layout.activity_main);
            sKeys.put("layout/activity_map_0", cz.solledor.truck.R.layout.activity_map);
            sKeys.put("layout/activity_unit_0", cz.solledor.truck.R.layout.activity_unit);
            sKeys.put("layout/activity_user_activity_create_0", cz.solledor.truck.R.layout.activity_user_activity_create);
            sKeys.put("layout/attribute_activity_bool_0", cz.solledor.truck.R.layout.attribute_activity_bool);
            sKeys.put("layout/attribute_activity_date_time_0", cz.solledor.truck.R.layout.attribute_activity_date_time);
            sKeys.put("layout/attribute_activity_duration_0", cz.solledor.truck.R.layout.attribute_activity_duration);
            sKeys.put("layout/attribute_activity_text_0", cz.solledor.truck.R.layout.attribute_activity_text);
            sKeys.put("layout/attribute_activity_unknown_0", cz.solledor.truck.R.layout.attribute_activity_unknown);
            sKeys.put("layout/dialog_itinerary_contract_options_0", cz.solledor.truck.R.layout.dialog_itinerary_contract_options);
            sKeys.put("layout/dialog_trailer_setting_0", cz.solledor.truck.R.layout.dialog_trailer_setting);
            sKeys.put("layout/fragment_activities_0", cz.solledor.truck.R.layout.fragment_activities);
            sKeys.put("layout/fragment_activity_data_0", cz.solledor.truck.R.layout.fragment_activity_data);
            sKeys.put("layout/fragment_create_user_activity_0", cz.solledor.truck.R.layout.fragment_create_user_activity);
            sKeys.put("layout/fragment_driver_item_list_0", cz.solledor.truck.R.layout.fragment_driver_item_list);
            sKeys.put("layout/fragment_itineraries_0", cz.solledor.truck.R.layout.fragment_itineraries);
            sKeys.put("layout/fragment_itinerary_detail_0", cz.solledor.truck.R.layout.fragment_itinerary_detail);
            sKeys.put("layout/fragment_notification_0", cz.solledor.truck.R.layout.fragment_notification);
            sKeys.put("layout/item_list_activity_0", cz.solledor.truck.R.layout.item_list_activity);
            sKeys.put("layout/item_list_activity_data_0", cz.solledor.truck.R.layout.item_list_activity_data);
            sKeys.put("layout/item_list_contract_0", cz.solledor.truck.R.layout.item_list_contract);
            sKeys.put("layout/item_list_contract_attribute_0", cz.solledor.truck.R.layout.item_list_contract_attribute);
            sKeys.put("layout/item_list_itinerary_0", cz.solledor.truck.R.layout.item_list_itinerary);
            sKeys.put("layout/item_list_message_0", cz.solledor.truck.R.layout.item_list_message);
            sKeys.put("layout/item_list_unit_0", cz.solledor.truck.R.layout.item_list_unit);
            sKeys.put("layout/item_received_attachement_0", cz.solledor.truck.R.layout.item_received_attachement);
            sKeys.put("layout/item_sent_attachment_0", cz.solledor.truck.R.layout.item_sent_attachment);
        }
    }
}
