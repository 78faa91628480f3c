/*
 * Holds a free-text attribute answer, sent to the server exactly as entered, along with an integer
 * input type.
 */
package cz.solledor.truck.data.model.activity

class AttributeValueText(id: Int, required: Boolean, title: String, val inputType: Int) :
    AttributeValue(id, required, title) {

    var value: String = ""

    override fun getRequestValue(): String {
        return value;
    }

}
