package resources;

import com.liulishuo.lingochamp.R;

/** Resource ids the callers name as WordLayouts.x: each is the layout resource of that name (in snake case) in src/main/res. */
public final class WordLayouts {

  private WordLayouts() {
  }

  public static final int activityWordHome = R.layout.activity_word_home;
}
