package app.res;

public final class DimenIds {
    /**
     * The two ids are consecutive: the second is the first plus one.
     */
    public static final int firstDimenId = 2131165434;
    public static final int secondDimenId = 2131165435;
}
