package model;

/** The value that a callback.ValueCallback2 hands over; no caller reads a member of it. */
public class CallbackValue {
}
