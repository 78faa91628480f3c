package cz.solledor.truck.gui.main.notification

import cz.solledor.truck.gui.base.BaseView

/**
 * NotificationView class is interface to show messages on NotificationFragment view.
 */
interface NotificationView : BaseView {

    /**
     * showLoading function
     *
     * To show rotating circle on messages fragment
     */
    fun showLoading()

    /**
     * dismissLoading function
     *
     * To dismiss rotating circle on messages fragment
     */
    fun dismissLoading()

    /**
     * showSendingError function
     *
     * Report problem when trying to send a message
     */
    fun showSendingError()

    /**
     * clearMessage function
     *
     * Clear input field when message has been sent
     */
    fun clearMessage()

    /**
     * updateAttachmentData function
     *
     * After taking a picture or selecting a file, add a preview of the file
     */
    fun updateAttachmentData()

    /**
     * unknownUnitToast function
     *
     * Request couldn't be done due to unknown unit number
     */
    fun unknownUnitToast()
}
