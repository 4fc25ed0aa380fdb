package com.liulishuo.center.task;

/**
 * Dialog categories. Each ALL_PAGE_ kind has an UN_ALL_PAGE_ counterpart.
 */
public enum Const$DialogType {
    UNKNOWN_TYPE, ALL_PAGE_FUNCTION, ALL_PAGE_BUSINESS, ALL_PAGE_OPERATION, ALL_PAGE_GUIDE,
    UN_ALL_PAGE_FUNCTION, UN_ALL_PAGE_BUSINESS, UN_ALL_PAGE_OPERATION, UN_ALL_PAGE_GUIDE
}
