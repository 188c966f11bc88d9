package androidx.cardview;

/**
 * 卡片视图R文件
 *
 */
public final class R {
    private R() {}

    /**
     * 各类属性
     */
    public static final class attr {
        /**
         * Background color for CardView.
         *//*背景颜色（Color）*/
        public static final int cardBackgroundColor = 0x7f0400c2;
        /**
         * Corner radius for CardView.
         *//*圆角大小（Dimension）*/
        public static final int cardCornerRadius = 0x7f0400c3;
        /**
         * Elevation for CardView.
         *//*海拔（Dimension）*/
        public static final int cardElevation = 0x7f0400c4;
        /**
         * Max Elevation for CardView.
         *//*最大海拔（Dimension）*/
        public static final int cardMaxElevation = 0x7f0400c6;
        /**
         * Add padding to CardView to prevent intersections between the Card
         * content and rounded corners.
         *//*防止重叠（Boolean）*/
        public static final int cardPreventCornerOverlap = 0x7f0400c7;
        /**
         * Whether CardView uses compat padding.
         *//*补偿（Boolean）*/
        public static final int cardUseCompatPadding = 0x7f0400c8;
        /**
         * Inner padding between the edges of the Card and children of the CardView.
         *//*内边距（Dimension）*/
        public static final int contentPadding = 0x7f04014e;
        /**
         * Inner padding between the edges of the Card and children of the CardView.
         *//*底部内边距（Dimension）*/
        public static final int contentPaddingBottom = 0x7f04014f;
        /**
         * Inner padding between the edges of the Card and children of the CardView.
         *//*左部内边距（Dimension）*/
        public static final int contentPaddingLeft = 0x7f040151;
        /**
         * Inner padding between the edges of the Card and children of the CardView.
         *//*右部内边距（Dimension）*/
        public static final int contentPaddingRight = 0x7f040152;
        /**
         * Inner padding between the edges of the Card and children of the CardView.
         *//*顶部内边距（Dimension）*/
        public static final int contentPaddingTop = 0x7f040154;

        /**
         * CardView 样式
         */
        public static final int cardViewStyle = 0x7f0400c9;

        private attr() {}
    }

    /**
     * 卡片颜色
     */
    public static final class color {
        /**
         * CardView 暗色背景
         */
        public static final int cardview_dark_background = 0x7f06002d;
        /**
         * CardView 亮色背景
         */
        public static final int cardview_light_background = 0x7f06002e;
        /**
         * CardView 阴影的末端颜色
         */
        public static final int cardview_shadow_end_color = 0x7f06002f;
        /**
         * CardView 阴影的开始颜色
         */
        public static final int cardview_shadow_start_color = 0x7f060030;

        private color() {}
    }

    /**
     * 各类尺寸
     */
    public static final class dimen {
        /**
         * Compat inset for the CardView shadow.
         *//*插页阴影补偿（Dimension）*/
        public static final int cardview_compat_inset_shadow = 0x7f070056;
        /**
         * Default CardView elevation.
         *//*默认海拔（Dimension）*/
        public static final int cardview_default_elevation = 0x7f070057;
        /**
         * Default CardView radius.
         *//*默认半径（Dimension）*/
        public static final int cardview_default_radius = 0x7f070058;

        private dimen() {}
    }

    /**
     * 卡片样式
     */
    public static final class style {
        /**
         * CardView 基础样式
         */
        public static final int Base_CardView = 0x7f13000f;
        
        /**
         * CardView 样式
         */
        public static final int CardView = 0x7f130115;

        /**
         * CardView 深色样式
         */
        public static final int CardView_Dark = 0x7f130116;

        /**
         * CardView 浅色样式
         */
        public static final int CardView_Light = 0x7f130117;

        private style() {}
    }

    /**
     * 属性格式
     */
    public static final class styleable {
        /**
         * CardView 可用的属性数组
         */
        public static final int[] CardView = {
                0x0101013f, 0x01010140, 0x7f0400c2, 0x7f0400c3,
                0x7f0400c4, 0x7f0400c6, 0x7f0400c7, 0x7f0400c8,
                0x7f04014e, 0x7f04014f, 0x7f040151, 0x7f040152,
                0x7f040154
        };
        
        /**
         * See {@link android.R.attr#minHeight}.
         *//*最小高（Dimension）*/
        public static final int CardView_android_minHeight = 1;
        /**
         * See {@link android.R.attr#minWidth}.
         *//*最小宽（Dimension）*/
        public static final int CardView_android_minWidth = 0;
        /**
         * See {@link attr#cardBackgroundColor}.
         */
        public static final int CardView_cardBackgroundColor = 2;
        /**
         * See {@link attr#cardCornerRadius}.
         */
        public static final int CardView_cardCornerRadius = 3;
        /**
         * See {@link attr#cardElevation}.
         */
        public static final int CardView_cardElevation = 4;
        /**
         * See {@link attr#cardMaxElevation}.
         */
        public static final int CardView_cardMaxElevation = 5;
        /**
         * See {@link attr#cardPreventCornerOverlap}.
         */
        public static final int CardView_cardPreventCornerOverlap = 6;
        /**
         * See {@link attr#cardUseCompatPadding}.
         */
        public static final int CardView_cardUseCompatPadding = 7;
        /**
         * See {@link attr#contentPadding}.
         */
        public static final int CardView_contentPadding = 8;
        /**
         * See {@link attr#contentPaddingBottom}.
         */
        public static final int CardView_contentPaddingBottom = 9;
        /**
         * See {@link attr#contentPaddingLeft}.
         */
        public static final int CardView_contentPaddingLeft = 10;
        /**
         * See {@link attr#contentPaddingRight}.
         */
        public static final int CardView_contentPaddingRight = 11;
        /**
         * See {@link attr#contentPaddingTop}.
         */
        public static final int CardView_contentPaddingTop = 12;

        private styleable() {}
    }
}
