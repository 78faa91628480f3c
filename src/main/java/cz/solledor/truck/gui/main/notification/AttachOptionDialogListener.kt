/*
 * Callback that receives the attachment option a user picked, as an Int.
 */
package cz.solledor.truck.gui.main.notification

interface AttachOptionDialogListener {
    fun onSelectedOption(action: Int)
}
