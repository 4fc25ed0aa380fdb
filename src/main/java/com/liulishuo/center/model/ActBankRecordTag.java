/*
 * Tags for activity bank records, with ACT_BANK_RECORD_UNKNOWN at ordinal zero.
 */
package com.liulishuo.center.model;

public enum ActBankRecordTag {

  ACT_BANK_RECORD_UNKNOWN,
  ACT_BANK_RECORD_SHUANGDAN_FUDAI_1,
  ACT_BANK_RECORD_SHUANGDAN_FUDAI_2
}
