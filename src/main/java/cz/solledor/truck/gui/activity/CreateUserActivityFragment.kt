/*
 * Builds an input form from a user activity's attributes and reads the entered values back. After
 * the view model's deferred user activity resolves, its LiveData is observed. Each non-null
 * emission stores the activity and its attributes on the view model and rebuilds the form
 * container with one data-bound view per attribute, chosen by attribute type. Each input binding
 * holds an AttributeValue object that picker dialogs change in place, and getFormData collects
 * those objects by walking the container's children in order. The remaining CreateActivityView
 * callbacks show error lines, toast an unknown unit, or finish by switching MainActivity fragments
 * or returning RESULT_OK.
 */
package cz.solledor.truck.gui.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import cz.solledor.truck.R
import cz.solledor.truck.data.db.entity.UserActivityAttribute
import cz.solledor.truck.data.model.activity.AttributeValue
import cz.solledor.truck.data.model.activity.AttributeValueBool
import cz.solledor.truck.data.model.activity.AttributeValueDateTime
import cz.solledor.truck.data.model.activity.AttributeValueDuration
import cz.solledor.truck.data.model.activity.AttributeValueText
import cz.solledor.truck.databinding.AttributeActivityBoolBinding
import cz.solledor.truck.databinding.AttributeActivityDateTimeBinding
import cz.solledor.truck.databinding.AttributeActivityDurationBinding
import cz.solledor.truck.databinding.AttributeActivityTextBinding
import cz.solledor.truck.databinding.AttributeActivityUnknownBinding
import cz.solledor.truck.databinding.FragmentCreateUserActivityBinding
import cz.solledor.truck.gui.base.BaseFragment
import cz.solledor.truck.gui.main.MainActivity
import kotlinx.coroutines.launch

/**
 * Create activity fragment
 *
 * Using correct title and inputs for user to fill
 */
class CreateUserActivityFragment : BaseFragment<CreateActivityView, CreateUserActivityFragmentViewModel, FragmentCreateUserActivityBinding>(), CreateActivityView {

    companion object {
        /**
         * Class.toString prefixes the name with "class ", so log lines are tagged with that full
         * string.
         */
        val TAG: String = CreateUserActivityFragment::class.java.toString()

        /**
         * Passes only object id, object type and activity id; the "itinerary_id" key stays absent
         * from the arguments.
         */
        @JvmStatic
        fun newInstance(objectId: Int, objectType: Int, activityId: Int) =
                CreateUserActivityFragment().apply {
                    arguments = Bundle().apply {
                        putInt("object_id", objectId)
                        putInt("object_type", objectType)
                        putInt("activity_id", activityId)
                    }
                }

        /**
         * Same keys as the three-argument factory, plus "itinerary_id".
         */
        @JvmStatic
        fun newInstance(objectId: Int, objectType: Int, activityId: Int, itineraryId: Int) =
                CreateUserActivityFragment().apply {
                    arguments = Bundle().apply {
                        Log.e("ITINERARY", "ID:${itineraryId}")
                        putInt("object_id", objectId)
                        putInt("object_type", objectType)
                        putInt("activity_id", activityId)
                        putInt("itinerary_id", itineraryId)
                    }
                }

        /**
         * Puts no "activity_id" and sets "change_itinerary_status" to true, so readers of the
         * arguments can tell this status-change form from a plain activity form.
         */
        @JvmStatic
        fun newIntentChangeStatusActivity(objectId: Int, objectType: Int, itineraryStatusValue: Int, itineraryId: Int) =
                CreateUserActivityFragment().apply {
                    arguments = Bundle().apply {
                        putInt("itinerary_status", itineraryStatusValue)
                        putInt("object_id", objectId)
                        putInt("object_type", objectType)
                        putInt("itinerary_id", itineraryId)
                        putBoolean("change_itinerary_status", true)
                    }
                }

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The view model is attached before bindUI starts observing, so layout expressions can
        // already read it when the form is first rendered.
        binding.viewModel = viewModel
        bindUI()
        return view
    }

    override fun inflateBindingLayout(inflater: LayoutInflater, container: ViewGroup?): FragmentCreateUserActivityBinding {
        // Inflates without the container, so the root view gets no layout params from a parent at
        // this point.
        return FragmentCreateUserActivityBinding.inflate(inflater)
    }

    /**
     * Suspends until the deferred LiveData is ready and only then observes it. It is tied to
     * viewLifecycleOwner, so the observer is dropped with the fragment's view. Every non-null
     * emission rebuilds the whole form, which discards any values already entered.
     */
    private fun bindUI() = launch {
        viewModel.deferredUserActivity.await().observe(viewLifecycleOwner, Observer {
            Log.e(TAG, "ACTIVITY: $it")
            // A null emission leaves both the view model fields and the current form untouched.
            if (it != null) {
                viewModel.userActivity = it.userActivity
                viewModel.userActivityAttributes = it.userActivityAttribute
                renderForm()
            }
        })
    }

    private fun renderForm() {
        Log.e(TAG, "renderForm()")
        val container: ViewGroup = binding.activityComponentContainer
        // Clearing first keeps repeated emissions from stacking duplicate inputs.
        container.removeAllViews()
        viewModel.userActivityAttributes.forEach {
            container.addView(when(it.type) {
                UserActivityAttribute.TYPE_TEXT -> getTextComponent(it)
                // Number attributes reuse the text view. What sets them apart comes only from
                // attr.inputType, which is handed to AttributeValueText.
                UserActivityAttribute.TYPE_NUMBER -> getTextComponent(it)
                UserActivityAttribute.TYPE_DURATION -> getDurationComponent(it)
                UserActivityAttribute.TYPE_BOOL -> getBoolComponent(it)
                UserActivityAttribute.TYPE_DATE_TIME -> getDateTimeComponent(it)
                else -> getUnknownComponent(it)
            }.root)
        }
    }

    /**
     * Values come back in container order, which is the attribute order. Unknown-type views and
     * children with no binding add nothing, so the list can be shorter than the attribute list.
     * For example, attributes [TEXT, unknown, BOOL] yield two values.
     */
    override fun getFormData(): List<AttributeValue> {
        val container: ViewGroup = binding.activityComponentContainer
        val data = ArrayList<AttributeValue>()
        for (index in 0 until container.childCount) {
            val child = container.getChildAt(index)
            // Returns the binding tied to the child's root view, or null if none was created for
            // it.
            val binding = DataBindingUtil.getBinding<ViewDataBinding>(child)
            var attr: AttributeValue? = null
            if(binding is AttributeActivityDateTimeBinding) {
                attr = binding.attributeData!!
            }
            if(binding is AttributeActivityDurationBinding) {
                attr = binding.attributeData!!
            }
            if(binding is AttributeActivityBoolBinding) {
                attr = binding.attributeData!!
            }
            if(binding is AttributeActivityTextBinding) {
                attr = binding.attributeData!!
            }
            attr?.let {
                data.add(it)
            }
        }
        return data
    }

    /**
     * Posts to the UI thread so it can be called from a background thread. Each call replaces the
     * previous errors, and an empty list just clears them. If the fragment has no activity,
     * nothing is shown.
     */
    override fun showErrors(errors: List<String>) {
        activity?.runOnUiThread {
            binding.activityErrorContainer.removeAllViews()
            val color = ContextCompat.getColor(requireContext(), R.color.activity_form_error)
            errors.forEach {
                val component = TextView(activity)
                component.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                )
                component.setTextColor(color)
                component.text = it
                binding.activityErrorContainer.addView(component)
            }
        }
    }

    /**
     * The same data instance is shared by the binding and the listener. The dialog opens at the
     * current hours and minutes in 24-hour mode.
     */
    private fun getDurationComponent(attr: UserActivityAttribute): AttributeActivityDurationBinding {
        val binding = AttributeActivityDurationBinding.inflate(layoutInflater)
        val data = AttributeValueDuration(attr.id, attr.required, attr.title)
        binding.attributeData = data
        val listener = TimePickerDialog.OnTimeSetListener { _, hour, minute ->
            data.hours = hour
            data.minutes = minute
            // Setting the same instance again makes the binding re-evaluate its expressions so the
            // view shows the picked time.
            binding.attributeData = data
        }
        binding.activityComponentTimePicker.setOnClickListener {
            TimePickerDialog(context, listener, binding.attributeData!!.hours, binding.attributeData!!.minutes, true).show()
        }
        return binding
    }

    private fun getDateTimeComponent(attr: UserActivityAttribute): AttributeActivityDateTimeBinding {
        val binding = AttributeActivityDateTimeBinding.inflate(layoutInflater)
        val data = AttributeValueDateTime(attr.id, attr.required, attr.title)
        binding.attributeData = data
        val listener = TimePickerDialog.OnTimeSetListener { _, hour, minute ->
            data.hours = hour
            data.minutes = minute
            binding.attributeData = data
        }
        binding.activityComponentTimePicker.setOnClickListener {
            TimePickerDialog(context, listener, binding.attributeData!!.hours, binding.attributeData!!.minutes, true).show()
        }

        // DatePickerDialog reports a zero-based month, and it is stored as given, so picking March
        // stores 2. The dialog is opened with that stored value, so the two stay consistent.
        val dateListener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
            data.dayInMonth = day
            data.month = month
            data.year = year
            binding.attributeData = data
        }
        binding.activityComponentDatePicker.setOnClickListener {
            val datePicker = DatePickerDialog(requireContext(), dateListener, binding.attributeData!!.year, binding.attributeData!!.month, binding.attributeData!!.dayInMonth)
            datePicker.show()
        }
        return binding
    }

    private fun getUnknownComponent(attr: UserActivityAttribute): AttributeActivityUnknownBinding {
        val binding = AttributeActivityUnknownBinding.inflate(layoutInflater)
        // Bound to the raw attribute rather than an AttributeValue, so getFormData skips this
        // view.
        binding.attributeData = attr
        return binding
    }

    private fun getBoolComponent(attr: UserActivityAttribute): AttributeActivityBoolBinding {
        val binding = AttributeActivityBoolBinding.inflate(layoutInflater)
        // No listener is attached here; the value starts from the AttributeValueBool constructor
        // state.
        binding.attributeData = AttributeValueBool(attr.id, attr.required, attr.title)
        return binding
    }

    private fun getTextComponent(attr: UserActivityAttribute): AttributeActivityTextBinding {
        val binding = AttributeActivityTextBinding.inflate(layoutInflater)
        // inputType is carried into the value object, which lets the text and number variants
        // share one layout.
        binding.attributeData = AttributeValueText(attr.id, attr.required, attr.title, attr.inputType)
        return binding
    }

    override fun unknownUnitToast() {
        activity?.run {
            // Shown on the UI thread; when the fragment is detached, activity is null and no toast
            // appears.
            runOnUiThread { Toast.makeText(activity, R.string.request_unknown_unit, Toast.LENGTH_LONG).show() }
        }
    }

    /**
     * Inside MainActivity only the fragment is swapped: true shows the itineraries list and false
     * shows the active itinerary. Any other host gets RESULT_OK with an empty intent and is
     * finished.
     */
    override fun finishActivity(showItinerariesFragment: Boolean) {
        if(activity is MainActivity) {
            if (showItinerariesFragment) {
                (activity as MainActivity).changeFragmentItineraries()
            } else {
                (activity as MainActivity).changeFragmentActiveItinerary()
            }
        } else {
            val resultData = Intent()
            activity?.setResult(Activity.RESULT_OK, resultData)
            activity?.finish()
        }
    }
}
