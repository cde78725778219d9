/*
 * Holds the integer resource constants for a card view component, grouped by kind: attribute
 * indices with their attribute array, styles, dimensions and colors. Every value is fixed once,
 * either at its declaration or in a static block, and nothing here computes or changes them
 * afterwards.
 */
package android.support.v7.b;

public final class a {
    public static final class styleable {
        public static final int CardView_android_minHeight;
        public static final int CardView_android_minWidth;
        public static final int CardView_cardBackgroundColor;
        public static final int CardView_cardCornerRadius;
        public static final int CardView_cardElevation;
        public static final int CardView_cardMaxElevation;
        public static final int CardView_cardPreventCornerOverlap;
        public static final int CardView_cardUseCompatPadding;
        public static final int CardView_contentPadding;
        public static final int CardView_contentPaddingBottom;
        public static final int CardView_contentPaddingLeft;
        public static final int CardView_contentPaddingRight;
        public static final int CardView_contentPaddingTop;
        /**
         * Thirteen attribute ids, in the order that the styleable index constants above address:
         * index 0 is the first entry and 12 the last.
         */
        public static final int[] CardView;

        static {
            // The min width and min height indices are 0 and 1, so the array order differs from
            // the alphabetical order of the fields; any edit to the array has to keep each index
            // pointing at its own slot.
            CardView_android_minHeight = 1;
            CardView_android_minWidth = 0;
            CardView_cardBackgroundColor = 2;
            CardView_cardCornerRadius = 3;
            CardView_cardElevation = 4;
            CardView_cardMaxElevation = 5;
            CardView_cardPreventCornerOverlap = 6;
            CardView_cardUseCompatPadding = 7;
            CardView_contentPadding = 8;
            CardView_contentPaddingBottom = 9;
            CardView_contentPaddingLeft = 10;
            CardView_contentPaddingRight = 11;
            CardView_contentPaddingTop = 12;
            CardView = new int[]{16843071, 16843072, 2130837575, 2130837576, 2130837577, 2130837578, 2130837579,
                    2130837580, 2130837620, 2130837621, 2130837622, 2130837623, 2130837624};
        }
    }

    public static final class style {
        /**
         * Among these style ids only CardView is assigned in the static block rather than at its
         * declaration, and both forms end with the same constant value.
         */
        public static final int Base_CardView = 2131558410;
        public static final int CardView;
        public static final int CardView_Dark = 2131558565;
        public static final int CardView_Light = 2131558566;

        static {
            CardView = 2131558564;
        }
    }

    public static final class dimen {
        public static final int cardview_compat_inset_shadow;
        public static final int cardview_default_elevation = 2131034187;
        public static final int cardview_default_radius = 2131034188;

        static {
            // The dimension and color ids below follow the same pattern as the styles, as
            // read-only constants with no logic attached.
            cardview_compat_inset_shadow = 2131034186;
        }
    }

    public static final class color {
        public static final int cardview_dark_background;
        public static final int cardview_light_background;
        public static final int cardview_shadow_end_color;
        public static final int cardview_shadow_start_color;

        static {
            cardview_dark_background = 2130968614;
            cardview_light_background = 2130968615;
            cardview_shadow_end_color = 2130968616;
            cardview_shadow_start_color = 2130968617;
        }
    }
}
