/*
 * Shows the message list for the current unit, keeps it in sync with the backend, and lets the
 * user attach a camera photo or a picked file to an outgoing message. The fragment observes the
 * view model's actual-unit LiveData to refill the MessageAdapter and the last-sync label. On
 * resume it starts a handler loop that asks the repository to synchronize every minute until
 * pause. Attaching starts in the option dialog, goes through onSelectedOption and a runtime
 * permission check, then opens a camera or document-picker activity whose result reaches
 * onActivityResult and is handed to viewModel.attachFile.
 */
package cz.solledor.truck.gui.main.notification

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import cz.solledor.truck.R
import cz.solledor.truck.data.repository.MessageRepository
import cz.solledor.truck.databinding.FragmentNotificationBinding
import cz.solledor.truck.gui.base.BaseFragment
import cz.solledor.truck.gui.unit.UnitActivity
import cz.solledor.truck.util.FileUtil
import kotlinx.coroutines.launch
import org.kodein.di.generic.instance

class NotificationFragment :
    BaseFragment<NotificationView, NotificationViewModel, FragmentNotificationBinding>(), NotificationView,
    AttachOptionDialogListener {

    private val messageRepository: MessageRepository by instance()
    lateinit var messageAdapter: MessageAdapter
    private val sentAttachmentAdapter: SentAttachmentAdapter = SentAttachmentAdapter()
    /**
     * Absolute path of the file the camera was told to write to. It is set in
     * dispatchTakePictureIntent and read in onActivityResult, which is how the captured image is
     * found.
     */
    private var picturePath = ""

    // Handler to synchronize
    private val handler = Handler(Looper.myLooper()!!)

    // Handler to close loader
    private val dismissLoader = Runnable {
        binding.notificationProgress.visibility = View.GONE
    }

    override fun inflateBindingLayout(inflater: LayoutInflater, container: ViewGroup?): FragmentNotificationBinding {
        return FragmentNotificationBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built once per fragment instance, once attachment provides a context, with the injected
        // repository; onCreateView reuses this same adapter on every new view.
        messageAdapter = MessageAdapter(context, messageRepository)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // Bind view
        binding.viewModel = viewModel

        // Set onClickListener to ImageView to attach file
        binding.fragmentNotificationAttachFile.setOnClickListener {
            attachmentOptionDialog()
        }

        binding.fragmentNotificationMessages.let {
            it.adapter = messageAdapter
            // Disabled so the list scrolls with its parent layout instead of as its own nested
            // scroller.
            it.isNestedScrollingEnabled = false
        }

        binding.fragmentNotificationSendAttachments.let {
            // Attachment previews are laid out two per row.
            it.layoutManager = GridLayoutManager(activity, 2)
            it.adapter = sentAttachmentAdapter
        }

        // Bind the viewModel with the view
        bindUI()

        // Manual refresh: the spinner stays until the observer in bindUI receives unit data or the
        // 5000 ms fallback from showLoading fires.
        view?.findViewById<ImageView>(R.id.notification_refresh)?.setOnClickListener {
            showLoading()
            viewModel.messageRepository.synchronizeMessages()
        }

        // POST_NOTIFICATIONS is a runtime permission only from API 33; on older versions no
        // request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!this.isPermission(Manifest.permission.POST_NOTIFICATIONS)) {
                requestPermission(Manifest.permission.POST_NOTIFICATIONS, REQUEST_POST_NOTIFICATION)
            }
        }

        return view
    }

    /**
     * bindUI function
     *
     * Bind the viewModel with the view. When the live data send by the repository change
     * it will refresh the view and show the new data
     */
    private fun bindUI() = launch {
        // The view model produces the LiveData asynchronously, so the observer is attached only
        // after the deferred value completes.
        val actualUnitData = viewModel.deferredActualUnit.await()
        actualUnitData.observe(viewLifecycleOwner, { actualUnit ->
            if (actualUnit == null) {
                return@observe
            }
            // A systemId of 0 together with a non-empty lastSync sends the user to UnitActivity
            // with param noUnit and finishes this activity. Otherwise the messages and the
            // last-sync label are refreshed and the spinner is hidden.
            if (actualUnit.actualUnit.systemId == 0
                && viewModel.messageRepository.lastSync().isNotEmpty()
            ) {
                val intent = Intent(requireContext(), UnitActivity::class.java)
                intent.putExtra("param", "noUnit")
                startActivity(intent)
                requireActivity().finish()
            } else {
                messageAdapter.updateData(actualUnit.messageItems)
                view?.findViewById<TextView>(R.id.last_sync)?.text =
                    viewModel.messageRepository.lastSync()
                dismissLoading()
            }
        })
    }

    /**
     * onResume function
     *
     * start synchronisation with backend when app is started
     */
    override fun onResume() {
        // Removing the callback first keeps only one sync chain alive if onResume runs again
        // before onPause. The first sync starts 100 ms after resume, and updateRunnable then
        // repeats itself.
        handler.removeCallbacks(updateRunnable)
        handler.postDelayed(updateRunnable, 100)
        showLoading()
        super.onResume()
    }

    override fun onPause() {
        // Stops the one-minute loop so no synchronization is requested while the fragment is
        // paused.
        handler.removeCallbacks(updateRunnable)
        super.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // When a picture is take through camera, attach it
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            // The camera writes straight to the file given as EXTRA_OUTPUT, so the stored path,
            // not data, locates the image. The image is scaled before it is attached.
            if (picturePath != "") {
                val imageFile = FileUtil.createScaledPicture(picturePath)
                viewModel.attachFile(imageFile)
            }
        }

        // When a file is taken from file browser, attach it
        if (requestCode == REQUEST_FILE_BROWSER && resultCode == Activity.RESULT_OK) {
            // The picked URI is copied into a local file, which is attached only if FileUtil
            // accepts its size; otherwise a toast shows the size message.
            val attachFile = FileUtil.createFileCopy(data?.data)
            if (FileUtil.isFileSizeOK(attachFile)) {
                viewModel.attachFile(attachFile)
            } else {
                Toast.makeText(activity, R.string.notification_attach_file_size, Toast.LENGTH_LONG)
                    .show()
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun attachmentOptionDialog() {
        // The choice comes back through onSelectedOption, which handles DIALOG_CALLBACK_CAMERA and
        // DIALOG_CALLBACK_FILE_BROWSER.
        NotificationAttachOptionDialog.getInstance(this.tag).show(
            parentFragmentManager,
            "NotificationAttachOptionDialog"
        )
    }

    override fun showLoading() {
        activity?.runOnUiThread {
            binding.notificationProgress.visibility = View.VISIBLE
            // Each call also schedules dismissLoader, so the spinner hides after 5000 ms even
            // without a dismissLoading call.
            handler.postDelayed(dismissLoader, 5000)
        }
    }

    override fun dismissLoading() {
        activity?.runOnUiThread {
            binding.notificationProgress.visibility = View.GONE
        }
    }

    override fun showSendingError() {
        activity?.runOnUiThread {
            Toast.makeText(activity, R.string.notification_send_fail, Toast.LENGTH_LONG).show()
        }
    }

    override fun clearMessage() {
        activity?.runOnUiThread {
            binding.fragmentNotificationSendMessage.text.clear()
            sentAttachmentAdapter.clearAttachments()
        }
    }

    override fun updateAttachmentData() {
        sentAttachmentAdapter.updateData(viewModel.attachments as MutableList)
    }

    override fun unknownUnitToast() {
        activity?.runOnUiThread {
            Toast.makeText(activity, R.string.request_unknown_unit, Toast.LENGTH_LONG).show()
        }
    }

    override fun onSelectedOption(action: Int) {
        // From API 33 the file picker is gated on READ_MEDIA_IMAGES; below that,
        // WRITE_EXTERNAL_STORAGE is checked.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        }

        // Each branch either starts the action at once or asks for the permission. The request
        // code routes a grant back to the same action in onRequestPermissionsResult. Other action
        // values do nothing.
        when (action) {
            DIALOG_CALLBACK_CAMERA -> {
                if (this.isPermission(Manifest.permission.CAMERA)) {
                    dispatchTakePictureIntent()
                } else {
                    requestPermission(Manifest.permission.CAMERA, MY_PERMISSIONS_REQUEST_CAMERA)
                }
            }
            DIALOG_CALLBACK_FILE_BROWSER -> {
                if (this.isPermission(permission)) {
                    openFileBrowser()
                } else {
                    requestPermission(permission, MY_PERMISSIONS_REQUEST_STORAGE)
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun openFileBrowser() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        try {
            startActivityForResult(intent, REQUEST_FILE_BROWSER)
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(activity, "Please install a File Manager.", Toast.LENGTH_SHORT).show()
        }
    }

    private fun dispatchTakePictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The empty target file is created first so that FileProvider can give the camera app a
        // content URI for it. The authority string must match the provider declared for the app.
        val path = FileUtil.createEmptyImageFile(requireContext())
        val photoUri = FileProvider.getUriForFile(requireContext(), "cz.solledor.truck", path)

        picturePath = path.absolutePath
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE)
    }

    private fun requestPermission(permission: String, action: Int) {
        requestPermissions(arrayOf(permission), action)
    }

    private fun isPermission(permission: String): Boolean {
        // Uses activity!!, so this must only be called while the fragment is attached.
        if (ActivityCompat.checkSelfPermission(
                activity!!,
                permission
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            return true
        }
        return false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only the first result is checked because requestPermission always asks for a single
        // permission. A grant resumes the action that triggered the request; a denial does
        // nothing.
        when (requestCode) {
            MY_PERMISSIONS_REQUEST_CAMERA -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    dispatchTakePictureIntent()
                }
                return
            }
            MY_PERMISSIONS_REQUEST_STORAGE -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openFileBrowser()
                }
                return
            }
        }

    }

    /*
     * Periodically send a refresh command to the repository
     */
    private val updateRunnable = object : Runnable {
        override fun run() {
            viewModel.messageRepository.synchronizeMessages()
            // Reposting itself makes the sync repeat every 60000 ms until onPause or onResume
            // removes it.
            handler.postDelayed(this, 60000)
        }
    }

    companion object {
        val TAG = NotificationFragment::class.java.toString()
        /**
         * The activity-result, permission and dialog-callback codes (1 to 7) are all distinct, so
         * a code never matches the wrong handler.
         */
        const val REQUEST_IMAGE_CAPTURE = 1
        const val REQUEST_FILE_BROWSER = 2
        const val MY_PERMISSIONS_REQUEST_CAMERA = 3
        const val MY_PERMISSIONS_REQUEST_STORAGE = 4
        const val REQUEST_POST_NOTIFICATION = 7

        const val DIALOG_CALLBACK_CAMERA = 5
        const val DIALOG_CALLBACK_FILE_BROWSER = 6

        const val BUNDLE_NOTIFICATION_FRAGMENT_ID = "notification_fragment_id"
    }
}
