/*
 * Holds a yes/no attribute answer and sends it to the server as "1" when true and "0" when false.
 */
package cz.solledor.truck.data.model.activity

class AttributeValueBool(id: Int, required: Boolean, title: String) :
    AttributeValue(id, required, title) {

    var value: Boolean = false;

    override fun getRequestValue(): String {
        return if (value) {
            return "1"
        } else {
            "0"
        }
    }

}
