/*
 * Lists five states by their wire numbers, 0 to 4, and maps a number back to its constant. The
 * adapter hands decoding to fromValue, which returns null for any number outside that range, such
 * as 7.
 */
package com.liulishuo.video_course.content;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum State implements WireEnum {
  UNKNOWN_STATE(0),

  PENDING_STATE(1),

  ONLINE_STATE(2),

  REVOKE_STATE(3),

  DISCARD_STATE(4);

  public static final ProtoAdapter<State> ADAPTER = new StateAdapter();

  private final int value;

  State(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * The switch must list every constant; a constant added above without a case here would decode
   * as null.
   */
  public static State fromValue(int value) {
    switch (value) {
      case 0: return UNKNOWN_STATE;
      case 1: return PENDING_STATE;
      case 2: return ONLINE_STATE;
      case 3: return REVOKE_STATE;
      case 4: return DISCARD_STATE;
      default: return null;
    }
  }

  private static final class StateAdapter extends EnumAdapter<State> {
    StateAdapter() {
      super(State.class);
    }

    @Override
    protected State fromValue(int value) {
      return State.fromValue(value);
    }
  }
}
