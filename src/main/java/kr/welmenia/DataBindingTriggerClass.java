package kr.welmenia;

/**
 * This class exists in this package to aid Data Binding in finding the Application's package.
 */
public class DataBindingTriggerClass {
}
