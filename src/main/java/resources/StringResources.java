package resources;

import com.liulishuo.lingochamp.R;

/** String resource ids the callers name as StringResources.x: each is the string resource of that name in src/main/res. */
public final class StringResources {

  private StringResources() {
  }

  public static final int cc_part = R.string.cc_part;

  public static final int no_part_title = R.string.no_part_title;

  public static final int no_part_desc = R.string.no_part_desc;
}
