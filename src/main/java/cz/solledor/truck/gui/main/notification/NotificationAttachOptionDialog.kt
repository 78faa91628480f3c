/*
 * Dialog that offers two attachment sources, a file browser and the camera, and reports the choice
 * back to the NotificationFragment that opened it. getInstance stores that fragment's tag in the
 * arguments, and onCreate reads it back. onCreateView finds the fragment by that tag and sets up
 * each option to call onSelectedOption with its constant and then close the dialog.
 */
package cz.solledor.truck.gui.main.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import cz.solledor.truck.R
import kotlin.jvm.JvmStatic

class NotificationAttachOptionDialog : DialogFragment() {
    /**
     * Kept in the arguments, so the tag is still there when the dialog is recreated.
     */
    private var fragmentId: String? = null

    companion object {
        const val FRAGMENT_ID = "notification_fragment_id"

        /**
         * JvmStatic lets Java callers use this as a plain static method.
         */
        @JvmStatic
        fun getInstance(fragmentId: String?): NotificationAttachOptionDialog {
            val args = Bundle()
            args.putString(FRAGMENT_ID, fragmentId)
            val notificationAttachOptionDialog = NotificationAttachOptionDialog()
            notificationAttachOptionDialog.arguments = args
            return notificationAttachOptionDialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentId = arguments?.getString(FRAGMENT_ID)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_attach_file_options, container, false)

        // The cast to a non-null type throws if no fragment has this tag or if the fragment is of
        // a different type.
        val notificationFragment: NotificationFragment =
            fragmentManager?.findFragmentByTag(fragmentId) as NotificationFragment

        // 6 = pick file, 5 = take photo
        view.findViewById<LinearLayout>(R.id.dialog_attachment_file)!!.setOnClickListener {
            notificationFragment.onSelectedOption(NotificationFragment.DIALOG_CALLBACK_FILE_BROWSER)
            dismiss()
        }
        view.findViewById<LinearLayout>(R.id.dialog_attachment_camera)!!.setOnClickListener {
            notificationFragment.onSelectedOption(NotificationFragment.DIALOG_CALLBACK_CAMERA)
            dismiss()
        }

        return view
    }
}
