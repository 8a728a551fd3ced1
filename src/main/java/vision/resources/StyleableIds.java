/*
 * Int arrays are paired with int constants that name positions inside them, so an entry can be
 * read as ATTRS_X[ATTRS_X_INDEX_n] rather than by a bare number. Every INDEX constant equals the
 * position it names and belongs to the array sharing its prefix, and the values in every array run
 * in ascending order. The index constants are compile-time constants embedded in code that uses
 * them, while the arrays are objects referenced at run time. Several arrays repeat the same
 * values, yet each initializer creates its own separate array object.
 */
package vision.resources;

/**
 * Styleable attribute arrays; each array is followed by the indices of its entries.
 */
public abstract class StyleableIds {
    /**
     * 13 entries at positions 0 to 12; constants name 0 to 11, so the last entry, which equals
     * ATTRS_ENUM[1], has no named index.
     */
    public static final int[] ATTRS_BASE = {0x01010440, 0x7f04004a, 0x7f040055, 0x7f040056,
            0x7f040057, 0x7f040058, 0x7f040059, 0x7f04005b, 0x7f04005c, 0x7f04005d, 0x7f040190,
            0x7f0402d4, 0x7f0402d7};
    /**
     * Inserting a value anywhere but the end shifts every later position up by one, so each
     * constant after the insertion point would then have to be raised by one to keep pointing at
     * the same value.
     */
    public static final int ATTRS_BASE_INDEX_0 = 0;
    public static final int ATTRS_BASE_INDEX_1 = 1;
    public static final int ATTRS_BASE_INDEX_2 = 2;
    public static final int ATTRS_BASE_INDEX_3 = 3;
    public static final int ATTRS_BASE_INDEX_4 = 4;
    public static final int ATTRS_BASE_INDEX_5 = 5;
    public static final int ATTRS_BASE_INDEX_6 = 6;
    public static final int ATTRS_BASE_INDEX_7 = 7;
    public static final int ATTRS_BASE_INDEX_8 = 8;
    public static final int ATTRS_BASE_INDEX_9 = 9;
    public static final int ATTRS_BASE_INDEX_10 = 10;
    public static final int ATTRS_BASE_INDEX_11 = 11;

    /**
     * 41 entries, so ATTRS_COMMON_INDEX_40 addresses the final value; positions 36 and 37 hold the
     * same two values as ATTRS_ENUM.
     */
    public static final int[] ATTRS_COMMON = {0x01010034, 0x01010098, 0x010100ab, 0x0101011f,
            0x0101014f, 0x010101e5, 0x7f04008c, 0x7f04008d, 0x7f04008e, 0x7f04008f, 0x7f040091,
            0x7f040092, 0x7f040093, 0x7f040095, 0x7f040096, 0x7f040097, 0x7f040098, 0x7f040099,
            0x7f04009a, 0x7f04009b, 0x7f0400a0, 0x7f0400a1, 0x7f0400a2, 0x7f0400a4, 0x7f0400a8,
            0x7f0400a9, 0x7f0400aa, 0x7f0400ab, 0x7f0400ac, 0x7f0400ad, 0x7f0400ae, 0x7f04014a,
            0x7f04019a, 0x7f0401a6, 0x7f0401ab, 0x7f0402c1, 0x7f0402d4, 0x7f0402d7, 0x7f0402dc,
            0x7f040350, 0x7f040354};
    public static final int ATTRS_COMMON_INDEX_0 = 0;
    public static final int ATTRS_COMMON_INDEX_1 = 1;
    public static final int ATTRS_COMMON_INDEX_2 = 2;
    public static final int ATTRS_COMMON_INDEX_3 = 3;
    public static final int ATTRS_COMMON_INDEX_4 = 4;
    public static final int ATTRS_COMMON_INDEX_5 = 5;
    public static final int ATTRS_COMMON_INDEX_6 = 6;
    public static final int ATTRS_COMMON_INDEX_7 = 7;
    public static final int ATTRS_COMMON_INDEX_8 = 8;
    public static final int ATTRS_COMMON_INDEX_9 = 9;
    public static final int ATTRS_COMMON_INDEX_10 = 10;
    public static final int ATTRS_COMMON_INDEX_11 = 11;
    public static final int ATTRS_COMMON_INDEX_12 = 12;
    public static final int ATTRS_COMMON_INDEX_13 = 13;
    public static final int ATTRS_COMMON_INDEX_14 = 14;
    public static final int ATTRS_COMMON_INDEX_15 = 15;
    public static final int ATTRS_COMMON_INDEX_16 = 16;
    public static final int ATTRS_COMMON_INDEX_17 = 17;
    public static final int ATTRS_COMMON_INDEX_18 = 18;
    public static final int ATTRS_COMMON_INDEX_19 = 19;
    public static final int ATTRS_COMMON_INDEX_20 = 20;
    public static final int ATTRS_COMMON_INDEX_21 = 21;
    public static final int ATTRS_COMMON_INDEX_22 = 22;
    public static final int ATTRS_COMMON_INDEX_23 = 23;
    public static final int ATTRS_COMMON_INDEX_24 = 24;
    public static final int ATTRS_COMMON_INDEX_25 = 25;
    public static final int ATTRS_COMMON_INDEX_26 = 26;
    public static final int ATTRS_COMMON_INDEX_27 = 27;
    public static final int ATTRS_COMMON_INDEX_28 = 28;
    public static final int ATTRS_COMMON_INDEX_29 = 29;
    public static final int ATTRS_COMMON_INDEX_30 = 30;
    public static final int ATTRS_COMMON_INDEX_31 = 31;
    public static final int ATTRS_COMMON_INDEX_32 = 32;
    public static final int ATTRS_COMMON_INDEX_33 = 33;
    public static final int ATTRS_COMMON_INDEX_34 = 34;
    public static final int ATTRS_COMMON_INDEX_35 = 35;
    public static final int ATTRS_COMMON_INDEX_36 = 36;
    /**
     * No constant names position 37; the numbering jumps from 36 to 38, and 38 to 40 still address
     * the last three entries.
     */
    public static final int ATTRS_COMMON_INDEX_38 = 38;
    public static final int ATTRS_COMMON_INDEX_39 = 39;
    public static final int ATTRS_COMMON_INDEX_40 = 40;

    /**
     * Seven entries, each with a named index from 0 to 6.
     */
    public static final int[] ATTRS_EXTRA = {0x7f04008b, 0x7f04009c, 0x7f04009d, 0x7f04009e,
            0x7f0402d3, 0x7f0402e4, 0x7f0402e6};
    public static final int ATTRS_EXTRA_INDEX_0 = 0;
    public static final int ATTRS_EXTRA_INDEX_1 = 1;
    public static final int ATTRS_EXTRA_INDEX_2 = 2;
    public static final int ATTRS_EXTRA_INDEX_3 = 3;
    public static final int ATTRS_EXTRA_INDEX_4 = 4;
    public static final int ATTRS_EXTRA_INDEX_5 = 5;
    public static final int ATTRS_EXTRA_INDEX_6 = 6;

    /**
     * Its first value equals the single value of ATTRS_SINGLE, but the two arrays are separate
     * objects, so editing one initializer does not change the other.
     */
    public static final int[] ATTRS_PAIR = {0x7f040053, 0x7f040054};
    public static final int ATTRS_PAIR_INDEX_0 = 0;
    public static final int ATTRS_PAIR_INDEX_1 = 1;

    /**
     * A one-element array: ATTRS_SINGLE_INDEX_0 is its only valid position, and any index of 1 or
     * more would throw ArrayIndexOutOfBoundsException.
     */
    public static final int[] ATTRS_SINGLE = {0x7f040053};
    public static final int ATTRS_SINGLE_INDEX_0 = 0;

    /**
     * Two entries; because the array is ascending, ATTRS_RANGE_INDEX_1 = 1 addresses the larger,
     * second value.
     */
    public static final int[] ATTRS_RANGE = {0x7f0401cb, 0x7f04021f};
    public static final int ATTRS_RANGE_INDEX_0 = 0;
    public static final int ATTRS_RANGE_INDEX_1 = 1;

    /**
     * Three entries, each position 0 to 2 named, so ATTRS_FLAGS_INDEX_2 reads the last value.
     */
    public static final int[] ATTRS_FLAGS = {0x01010109, 0x01010200, 0x7f04018c};
    public static final int ATTRS_FLAGS_INDEX_0 = 0;
    public static final int ATTRS_FLAGS_INDEX_1 = 1;
    public static final int ATTRS_FLAGS_INDEX_2 = 2;

    /**
     * One entry; ATTRS_ONE_INDEX_0 is the only position that exists.
     */
    public static final int[] ATTRS_ONE = {0x01010220};
    public static final int ATTRS_ONE_INDEX_0 = 0;

    /**
     * 21 entries; positions 17 and 18 hold the same two values as ATTRS_ENUM and are the only ones
     * without constants, so the named indices jump from 16 to 19.
     */
    public static final int[] ATTRS_LIST = {0x010100d4, 0x010101b7, 0x010101b8, 0x010101b9,
            0x010101ba, 0x010101e5, 0x7f04004a, 0x7f04004b, 0x7f0400f4, 0x7f04013d, 0x7f0401a5,
            0x7f0401a7, 0x7f0401a8, 0x7f0401a9, 0x7f0401ac, 0x7f0401ad, 0x7f0402c1, 0x7f0402d4,
            0x7f0402d7, 0x7f040302, 0x7f040303};
    public static final int ATTRS_LIST_INDEX_0 = 0;
    public static final int ATTRS_LIST_INDEX_1 = 1;
    public static final int ATTRS_LIST_INDEX_2 = 2;
    public static final int ATTRS_LIST_INDEX_3 = 3;
    public static final int ATTRS_LIST_INDEX_4 = 4;
    public static final int ATTRS_LIST_INDEX_5 = 5;
    public static final int ATTRS_LIST_INDEX_6 = 6;
    public static final int ATTRS_LIST_INDEX_7 = 7;
    public static final int ATTRS_LIST_INDEX_8 = 8;
    public static final int ATTRS_LIST_INDEX_9 = 9;
    public static final int ATTRS_LIST_INDEX_10 = 10;
    public static final int ATTRS_LIST_INDEX_11 = 11;
    public static final int ATTRS_LIST_INDEX_12 = 12;
    public static final int ATTRS_LIST_INDEX_13 = 13;
    public static final int ATTRS_LIST_INDEX_14 = 14;
    public static final int ATTRS_LIST_INDEX_15 = 15;
    public static final int ATTRS_LIST_INDEX_16 = 16;
    public static final int ATTRS_LIST_INDEX_19 = 19;
    public static final int ATTRS_LIST_INDEX_20 = 20;

    /**
     * Nine entries; position 0 has no named constant, so the indices start at 1 and run to 8, the
     * last entry.
     */
    public static final int[] ATTRS_STATE = {0x0101020d, 0x7f04010c, 0x7f04010d, 0x7f04010e,
            0x7f04010f, 0x7f0402b7, 0x7f0403a5, 0x7f0403a6, 0x7f0403a7};
    public static final int ATTRS_STATE_INDEX_1 = 1;
    public static final int ATTRS_STATE_INDEX_2 = 2;
    public static final int ATTRS_STATE_INDEX_3 = 3;
    public static final int ATTRS_STATE_INDEX_4 = 4;
    public static final int ATTRS_STATE_INDEX_5 = 5;
    public static final int ATTRS_STATE_INDEX_6 = 6;
    public static final int ATTRS_STATE_INDEX_7 = 7;
    public static final int ATTRS_STATE_INDEX_8 = 8;

    /**
     * Ten entries, all named 0 to 9; the first four values match ATTRS_LIST positions 1 to 4, so
     * the same value sits at different positions in the two arrays, e.g. ATTRS_DIMEN_INDEX_0 is 0
     * while that value is at position 1 in ATTRS_LIST.
     */
    public static final int[] ATTRS_DIMEN = {0x010101b7, 0x010101b8, 0x010101b9, 0x010101ba,
            0x7f0401bb, 0x7f0401c4, 0x7f0401c5, 0x7f0401cc, 0x7f0401cd, 0x7f0401d1};
    public static final int ATTRS_DIMEN_INDEX_0 = 0;
    public static final int ATTRS_DIMEN_INDEX_1 = 1;
    public static final int ATTRS_DIMEN_INDEX_2 = 2;
    public static final int ATTRS_DIMEN_INDEX_3 = 3;
    public static final int ATTRS_DIMEN_INDEX_4 = 4;
    public static final int ATTRS_DIMEN_INDEX_5 = 5;
    public static final int ATTRS_DIMEN_INDEX_6 = 6;
    public static final int ATTRS_DIMEN_INDEX_7 = 7;
    public static final int ATTRS_DIMEN_INDEX_8 = 8;
    public static final int ATTRS_DIMEN_INDEX_9 = 9;

    /**
     * Same two values, in the same order, as ATTRS_TOGGLE, so the index constants of either array
     * give the same positions.
     */
    public static final int[] ATTRS_BOOL = {0x7f04007c, 0x7f04038d};
    public static final int ATTRS_BOOL_INDEX_0 = 0;
    public static final int ATTRS_BOOL_INDEX_1 = 1;

    /**
     * Holds the same contents as ATTRS_BOOL but as a separate array object, so comparing the two
     * references with == yields false.
     */
    public static final int[] ATTRS_TOGGLE = {0x7f04007c, 0x7f04038d};
    public static final int ATTRS_TOGGLE_INDEX_0 = 0;
    public static final int ATTRS_TOGGLE_INDEX_1 = 1;

    /**
     * These two values also appear, adjacent and in this order, in ATTRS_BASE, ATTRS_COMMON,
     * ATTRS_LIST and ATTRS_THEME, where six of those eight positions have no index constant.
     */
    public static final int[] ATTRS_ENUM = {0x7f0402d4, 0x7f0402d7};
    public static final int ATTRS_ENUM_INDEX_0 = 0;
    public static final int ATTRS_ENUM_INDEX_1 = 1;

    /**
     * Two entries; ATTRS_TINT repeats both after one leading value, so each sits one position
     * higher there.
     */
    public static final int[] ATTRS_COLOR = {0x0101057f, 0x7f04021e};
    public static final int ATTRS_COLOR_INDEX_0 = 0;
    public static final int ATTRS_COLOR_INDEX_1 = 1;

    /**
     * Three entries: position 0 holds the value that is also first in ATTRS_COMMON and
     * ATTRS_FINAL, and positions 1 and 2 repeat ATTRS_COLOR, e.g. the value at ATTRS_COLOR_INDEX_1
     * = 1 is found here at ATTRS_TINT_INDEX_2 = 2.
     */
    public static final int[] ATTRS_TINT = {0x01010034, 0x0101057f, 0x7f04021e};
    public static final int ATTRS_TINT_INDEX_0 = 0;
    public static final int ATTRS_TINT_INDEX_1 = 1;
    public static final int ATTRS_TINT_INDEX_2 = 2;

    /**
     * One entry; its value lies between positions 6 and 7 of ATTRS_BASE, which does not contain
     * it.
     */
    public static final int[] ATTRS_ALPHA = {0x7f04005a};
    public static final int ATTRS_ALPHA_INDEX_0 = 0;

    /**
     * Ten entries with every position named from 0 to 9, so ATTRS_TEXT_INDEX_9 reads the last.
     */
    public static final int[] ATTRS_TEXT = {0x7f0400ef, 0x7f0400f0, 0x7f0400f1, 0x7f0400f2,
            0x7f0400f3, 0x7f0400f5, 0x7f0400f6, 0x7f0400f7, 0x7f0400f8, 0x7f0400f9};
    public static final int ATTRS_TEXT_INDEX_0 = 0;
    public static final int ATTRS_TEXT_INDEX_1 = 1;
    public static final int ATTRS_TEXT_INDEX_2 = 2;
    public static final int ATTRS_TEXT_INDEX_3 = 3;
    public static final int ATTRS_TEXT_INDEX_4 = 4;
    public static final int ATTRS_TEXT_INDEX_5 = 5;
    public static final int ATTRS_TEXT_INDEX_6 = 6;
    public static final int ATTRS_TEXT_INDEX_7 = 7;
    public static final int ATTRS_TEXT_INDEX_8 = 8;
    public static final int ATTRS_TEXT_INDEX_9 = 9;

    /**
     * Eight entries, all named; positions 4, 5 and 6 hold the values that ATTRS_LIST holds at
     * positions 6, 7 and 9.
     */
    public static final int[] ATTRS_SHAPE = {0x0101011f, 0x7f040020, 0x7f040033, 0x7f040047,
            0x7f04004a, 0x7f04004b, 0x7f04013d, 0x7f040246};
    public static final int ATTRS_SHAPE_INDEX_0 = 0;
    public static final int ATTRS_SHAPE_INDEX_1 = 1;
    public static final int ATTRS_SHAPE_INDEX_2 = 2;
    public static final int ATTRS_SHAPE_INDEX_3 = 3;
    public static final int ATTRS_SHAPE_INDEX_4 = 4;
    public static final int ATTRS_SHAPE_INDEX_5 = 5;
    public static final int ATTRS_SHAPE_INDEX_6 = 6;
    public static final int ATTRS_SHAPE_INDEX_7 = 7;

    /**
     * 16 entries; positions 11, 13 and 15 have no constants, so after 10 the only named indices
     * are 12 and 14.
     */
    public static final int[] ATTRS_LAYOUT = {0x01010095, 0x01010096, 0x01010097, 0x01010098,
            0x0101009a, 0x0101009b, 0x01010161, 0x01010162, 0x01010163, 0x01010164, 0x010103ac,
            0x01010585, 0x7f040182, 0x7f04018a, 0x7f040337, 0x7f040353};
    public static final int ATTRS_LAYOUT_INDEX_0 = 0;
    public static final int ATTRS_LAYOUT_INDEX_1 = 1;
    public static final int ATTRS_LAYOUT_INDEX_2 = 2;
    public static final int ATTRS_LAYOUT_INDEX_3 = 3;
    public static final int ATTRS_LAYOUT_INDEX_4 = 4;
    public static final int ATTRS_LAYOUT_INDEX_5 = 5;
    public static final int ATTRS_LAYOUT_INDEX_6 = 6;
    public static final int ATTRS_LAYOUT_INDEX_7 = 7;
    public static final int ATTRS_LAYOUT_INDEX_8 = 8;
    public static final int ATTRS_LAYOUT_INDEX_9 = 9;
    public static final int ATTRS_LAYOUT_INDEX_10 = 10;
    public static final int ATTRS_LAYOUT_INDEX_12 = 12;
    public static final int ATTRS_LAYOUT_INDEX_14 = 14;

    /**
     * A single entry at position 0, the only valid index.
     */
    public static final int[] ATTRS_EXTRA_ONE = {0x7f040351};
    public static final int ATTRS_EXTRA_ONE_INDEX_0 = 0;

    /**
     * 62 entries at positions 0 to 61; positions 52 and 53 hold the ATTRS_ENUM pair and are the
     * only ones without constants, hence the jump from 51 to 54.
     */
    public static final int[] ATTRS_THEME = {0x0101000e, 0x0101009a, 0x01010150, 0x7f040064,
            0x7f040065, 0x7f040066, 0x7f040067, 0x7f040068, 0x7f040069, 0x7f04006a, 0x7f04006b,
            0x7f04006c, 0x7f04006d, 0x7f04006e, 0x7f0400fa, 0x7f0400fb, 0x7f0400fc, 0x7f0400fd,
            0x7f0400fe, 0x7f0400ff, 0x7f040142, 0x7f040143, 0x7f040144, 0x7f040145, 0x7f040146,
            0x7f040147, 0x7f04014d, 0x7f04014e, 0x7f04014f, 0x7f040150, 0x7f040151, 0x7f040152,
            0x7f040153, 0x7f040196, 0x7f040197, 0x7f040198, 0x7f040199, 0x7f04019d, 0x7f04019e,
            0x7f04019f, 0x7f0401a0, 0x7f040280, 0x7f040281, 0x7f040282, 0x7f040283, 0x7f040284,
            0x7f04028f, 0x7f040290, 0x7f040291, 0x7f0402ad, 0x7f0402ae, 0x7f0402af, 0x7f0402d4,
            0x7f0402d7, 0x7f0402f4, 0x7f0402f5, 0x7f0402f6, 0x7f0402f7, 0x7f0402f8, 0x7f04030a,
            0x7f04030b, 0x7f04030c};
    public static final int ATTRS_THEME_INDEX_0 = 0;
    public static final int ATTRS_THEME_INDEX_1 = 1;
    public static final int ATTRS_THEME_INDEX_2 = 2;
    public static final int ATTRS_THEME_INDEX_3 = 3;
    public static final int ATTRS_THEME_INDEX_4 = 4;
    public static final int ATTRS_THEME_INDEX_5 = 5;
    public static final int ATTRS_THEME_INDEX_6 = 6;
    public static final int ATTRS_THEME_INDEX_7 = 7;
    public static final int ATTRS_THEME_INDEX_8 = 8;
    public static final int ATTRS_THEME_INDEX_9 = 9;
    public static final int ATTRS_THEME_INDEX_10 = 10;
    public static final int ATTRS_THEME_INDEX_11 = 11;
    public static final int ATTRS_THEME_INDEX_12 = 12;
    public static final int ATTRS_THEME_INDEX_13 = 13;
    public static final int ATTRS_THEME_INDEX_14 = 14;
    public static final int ATTRS_THEME_INDEX_15 = 15;
    public static final int ATTRS_THEME_INDEX_16 = 16;
    public static final int ATTRS_THEME_INDEX_17 = 17;
    public static final int ATTRS_THEME_INDEX_18 = 18;
    public static final int ATTRS_THEME_INDEX_19 = 19;
    public static final int ATTRS_THEME_INDEX_20 = 20;
    public static final int ATTRS_THEME_INDEX_21 = 21;
    public static final int ATTRS_THEME_INDEX_22 = 22;
    public static final int ATTRS_THEME_INDEX_23 = 23;
    public static final int ATTRS_THEME_INDEX_24 = 24;
    public static final int ATTRS_THEME_INDEX_25 = 25;
    public static final int ATTRS_THEME_INDEX_26 = 26;
    public static final int ATTRS_THEME_INDEX_27 = 27;
    public static final int ATTRS_THEME_INDEX_28 = 28;
    public static final int ATTRS_THEME_INDEX_29 = 29;
    public static final int ATTRS_THEME_INDEX_30 = 30;
    public static final int ATTRS_THEME_INDEX_31 = 31;
    public static final int ATTRS_THEME_INDEX_32 = 32;
    public static final int ATTRS_THEME_INDEX_33 = 33;
    public static final int ATTRS_THEME_INDEX_34 = 34;
    public static final int ATTRS_THEME_INDEX_35 = 35;
    public static final int ATTRS_THEME_INDEX_36 = 36;
    public static final int ATTRS_THEME_INDEX_37 = 37;
    public static final int ATTRS_THEME_INDEX_38 = 38;
    public static final int ATTRS_THEME_INDEX_39 = 39;
    public static final int ATTRS_THEME_INDEX_40 = 40;
    public static final int ATTRS_THEME_INDEX_41 = 41;
    public static final int ATTRS_THEME_INDEX_42 = 42;
    public static final int ATTRS_THEME_INDEX_43 = 43;
    public static final int ATTRS_THEME_INDEX_44 = 44;
    public static final int ATTRS_THEME_INDEX_45 = 45;
    public static final int ATTRS_THEME_INDEX_46 = 46;
    public static final int ATTRS_THEME_INDEX_47 = 47;
    public static final int ATTRS_THEME_INDEX_48 = 48;
    public static final int ATTRS_THEME_INDEX_49 = 49;
    public static final int ATTRS_THEME_INDEX_50 = 50;
    public static final int ATTRS_THEME_INDEX_51 = 51;
    /**
     * Numbering resumes after the two unnamed positions, and from here to 61 each constant again
     * equals its position.
     */
    public static final int ATTRS_THEME_INDEX_54 = 54;
    public static final int ATTRS_THEME_INDEX_55 = 55;
    public static final int ATTRS_THEME_INDEX_56 = 56;
    public static final int ATTRS_THEME_INDEX_57 = 57;
    public static final int ATTRS_THEME_INDEX_58 = 58;
    public static final int ATTRS_THEME_INDEX_59 = 59;
    public static final int ATTRS_THEME_INDEX_60 = 60;
    public static final int ATTRS_THEME_INDEX_61 = 61;

    /**
     * Three entries, all named; position 0 holds the same value as ATTRS_COMMON[0] and
     * ATTRS_TINT[0].
     */
    public static final int[] ATTRS_FINAL = {0x01010034, 0x7f040148, 0x7f040149};
    public static final int ATTRS_FINAL_INDEX_0 = 0;
    public static final int ATTRS_FINAL_INDEX_1 = 1;
    public static final int ATTRS_FINAL_INDEX_2 = 2;
}
