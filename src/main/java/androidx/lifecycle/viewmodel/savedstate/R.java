package androidx.lifecycle.viewmodel.savedstate;

/**
 * Android 视图模型保存状态R文件，包含自定义的ID
 */
public final class R {
    private R() {}

    /**
     * 自定义ID
     */
    public static final class id {
        /**
         * 标签ID：关联View与SavedStateRegistryOwner
         */
        public static final int view_tree_saved_state_registry_owner = 0x7f0a084c;
        /**
         * 标签ID，关联View与ViewModelStoreOwner
         */
        public static final int view_tree_view_model_store_owner = 0x7f0a084d;

        private id() {}
    }
}
