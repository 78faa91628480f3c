/*
 * Declares an empty public class with no members or behavior.
 */
package cz.solledor.truck;

@SuppressWarnings("unused")
public class DataBindingTriggerClass {

}
