/*
 * Checks the generated bindings of the app's layouts. The first test inflates each of the 29
 * listed layouts through DataBindingUtil and checks that its binding class is named after the
 * layout. It then runs one binding pass with no variables set. The second test sets one sample
 * object per layout with setVariable, runs the pending bindings, and checks that the expected
 * strings are among the texts. For two-way fields it types into the EditText and reads the typed
 * value back from the object.
 */
package cz.solledor.truck.databinding

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.fasterxml.jackson.databind.ObjectMapper

import cz.solledor.truck.BR
import cz.solledor.truck.R
import cz.solledor.truck.data.db.converter.ActivityDataRelation
import cz.solledor.truck.data.db.converter.ActivityDataValueRelation
import cz.solledor.truck.data.db.converter.ContractActivityRelation
import cz.solledor.truck.data.db.entity.Contract
import cz.solledor.truck.data.db.entity.Itinerary
import cz.solledor.truck.data.db.entity.ItineraryTrailer
import cz.solledor.truck.data.db.entity.MessageItem
import cz.solledor.truck.data.db.entity.MessageItemFile
import cz.solledor.truck.data.db.entity.UserActivity
import cz.solledor.truck.data.db.entity.UserActivityAttribute
import cz.solledor.truck.data.db.entity.UserActivityDataValue
import cz.solledor.truck.data.model.activity.AttributeValueBool
import cz.solledor.truck.data.model.activity.AttributeValueDateTime
import cz.solledor.truck.data.model.activity.AttributeValueDuration
import cz.solledor.truck.data.model.activity.AttributeValueText
import cz.solledor.truck.data.network.request.LoginRequest
import cz.solledor.truck.data.network.response.GpsUnit
import cz.solledor.truck.gui.main.notification.NotificationViewModel

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

import java.io.File

@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {
    /**
     * One started activity supplies the inflater and the resources for every layout in the class.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * The names are split on whitespace. The test checks the count is 29, so a name dropped from
     * the string makes it fail.
     */
    private val layouts = """activity_itinerary activity_login activity_main activity_map activity_unit
        activity_user_activity_create attribute_activity_bool attribute_activity_date_time attribute_activity_duration
        attribute_activity_text attribute_activity_unknown dialog_itinerary_contract_options dialog_trailer_setting
        fragment_activities fragment_activity_data fragment_create_user_activity fragment_driver_item_list
        fragment_itineraries fragment_itinerary_detail fragment_notification item_list_activity item_list_activity_data
        item_list_contract item_list_contract_attribute item_list_itinerary item_list_message item_list_unit
        item_received_attachement item_sent_attachment""".trim().split(Regex("\\s+"))

    /**
     * No parent and not attached, so each root stays on its own.
     */
    private fun inflate(layout: Int): ViewDataBinding = DataBindingUtil.inflate(activity.layoutInflater, layout, null, false)

    /**
     * Unlike texts in Start, visibility is ignored here. A view that is not attached is never
     * shown, yet its text must still count.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    @Test fun everyLayoutInflatesToItsBinding() {
        assertEquals(29, layouts.size)
        for (name in layouts) {
            // getIdentifier turns each name into its R.layout id; an unknown name gives 0.
            val binding = inflate(activity.resources.getIdentifier(name, "layout", activity.packageName))
            // Example: item_received_attachement becomes ItemReceivedAttachementBindingImpl.
            val impl = name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "BindingImpl"
            assertEquals(impl, binding.javaClass.simpleName)
            // A binding pass with every variable null must not throw.
            binding.executePendingBindings()
        }
        // DriverItemBinding is not in the list. The check here is only that its inflate exposes
        // driverName with the id R.id.driver_name.
        assertEquals(R.id.driver_name, DriverItemBinding.inflate(activity.layoutInflater).driverName.id)
    }

    /** Sets [value] as [variable] of [layout] and checks [shown] on screen; [typed] reads back what is typed into its field. */
    private fun check(layout: Int, variable: Int, value: Any, vararg shown: String, typed: (() -> String)? = null) {
        val binding = inflate(layout)
        // setVariable returns false for an id the layout does not declare, so a wrong BR id fails
        // here.
        assertTrue(binding.setVariable(variable, value))
        binding.executePendingBindings()
        // The failure message lists what is on screen next to what was expected.
        assertTrue("${texts(binding.root)} shows ${shown.toList()}", texts(binding.root).containsAll(shown.toList()))
        if (typed != null) {
            // The EditText is found by the last expected string, so the editable value must come
            // last in shown.
            val field = (binding.root.findViewsWithText(shown.last()).first { it is EditText }) as EditText
            field.setText("typed")
            // Reading the value back from the bound object checks the two-way binding: setText on
            // the field must write into the object.
            assertEquals("typed", typed())
        }
    }

    private fun View.findViewsWithText(text: String) = ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }

    @Test fun boundValuesShowOnScreen() {
        val login = LoginRequest().apply { login = "driver" }
        check(R.layout.activity_login, BR.login, login, "driver", typed = { login.login })
        val text = AttributeValueText(1, true, "Note", 1).apply { value = "hello" }
        check(R.layout.attribute_activity_text, BR.attributeData, text, "Note", "hello", typed = { text.value })
        check(R.layout.attribute_activity_bool, BR.attributeData, AttributeValueBool(1, false, "Loaded"), "Loaded")
        // 1 hour and 5 minutes are expected to show as 01:05.
        check(R.layout.attribute_activity_duration, BR.attributeData, AttributeValueDuration(1, false, "Pause").apply { hours = 1; minutes = 5 }, "Pause", "01:05")
        val dateTime = AttributeValueDateTime(1, false, "Arrival")
        // The expected date and time come from the object's own getters, so the check does not
        // depend on the current clock or time zone.
        check(R.layout.attribute_activity_date_time, BR.attributeData, dateTime, "Arrival", dateTime.getValueDate(), dateTime.getValueTime())
        check(R.layout.attribute_activity_unknown, BR.attributeData, UserActivityAttribute(1, "Odd", 9, 0, 0), "Odd")
        val contract = Contract(address = "Brno, Nádražní 1", activityId = 1)
        check(R.layout.dialog_itinerary_contract_options, BR.contract, contract, "Brno, Nádražní 1")
        val trailer = ItineraryTrailer(1, false, "1AB 2345")
        check(R.layout.dialog_trailer_setting, BR.itineraryTrailer, trailer, "1AB 2345", typed = { trailer.value })
        val notification = NotificationViewModel().apply { newMessage = MessageItem("draft") }
        check(R.layout.fragment_notification, BR.viewModel, notification, "draft", typed = { notification.newMessage.text })
        val loading = UserActivity(1, "Loading", 0)
        check(R.layout.item_list_activity, BR.activity, loading, "Loading")
        val data = ActivityDataRelation().apply {
            activity = loading
            activityDataValues = listOf(ActivityDataValueRelation().apply {
                userActivityDataValue = UserActivityDataValue(2, "12")
                userActivityAttribute = UserActivityAttribute(2, "Pallets", UserActivityAttribute.TYPE_NUMBER, 0, 0)
            })
        }
        // The data row shows the activity title and each value as "attribute: value", here
        // Pallets: 12.
        check(R.layout.item_list_activity_data, BR.activityData, data, "Loading", "Pallets: 12")
        check(R.layout.item_list_contract, BR.contractActivity, ContractActivityRelation().apply { this.contract = contract; activity = loading }, "Loading", "Brno, Nádražní 1")
        val itinerary = Itinerary(name = "Route 1", startAddress = "Brno", endAddress = "Praha", status = Itinerary.STATUS_NEW, unitSystemId = 101)
        check(R.layout.item_list_itinerary, BR.itinerary, itinerary, "Route 1", "Brno", "Praha", activity.getString(R.string.itinerary_state_new))
        check(R.layout.item_list_message, BR.message, MessageItem("Come to the depot").apply { source = MessageItem.SOURCE_OPERATOR }, "Come to the depot")
        // GpsUnit is built with Jackson from a JSON object with one key, and its value, Truck 101,
        // is expected as the text of the row.
        check(R.layout.item_list_unit, BR.unit, ObjectMapper().readValue("""{"8":"Truck 101"}""", GpsUnit::class.java), "Truck 101")
        check(R.layout.item_received_attachement, BR.file, MessageItemFile(1, "cmr.pdf", "pdf", 10, "https://x/f"), "cmr.pdf")
        // Only the last path segment, photo.jpg, is shown.
        check(R.layout.item_sent_attachment, BR.file, File("/tmp/photo.jpg"), "photo.jpg")
    }
}
