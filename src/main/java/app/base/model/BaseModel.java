/*
 * Empty class with no fields or methods.
 */
package app.base.model;

public class BaseModel {
}
