package cz.solledor.truck.data.model.activity

/**
 * Base for one activity attribute; each subclass decides how its value is serialized for the
 * request.
 */
abstract class AttributeValue(val id: Int, val required: Boolean, val title: String) {
    abstract fun getRequestValue(): String // value which is sent to server
}
