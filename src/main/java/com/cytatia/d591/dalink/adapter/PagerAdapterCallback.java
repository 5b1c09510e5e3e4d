package com.cytatia.d591.dalink.adapter;

/**
 * 应用界面适配器的回调接口
 */
public interface PagerAdapterCallback
{
    /**
     * 根据包名打开应用
     * 
     * @param pkgName
     *            包名
     * @param from
     *            打开来源
     */
    public void openItem(String pkgName, int from);

    /**
     * 根据位置删除应用
     * 
     * @param position
     *            删除位置
     * @param title
     *            删除应用的名称
     */
    public void removeItem(int position, String title);

    /**
     * 添加项目
     * 
     * @param pkgName
     *            项目资源包名
     * @param title
     *            项目标题
     * @param iconId
     *            图标Id
     */
    public void addItem(String pkgName, String title, int iconId);

    /**
     * 全部重新加载
     */
    public void reload();

    /**
     * 刷新主界面
     */
    public void refresh();

    /**
     * 显示删除模式
     */
    public void showDeleteMode();

    /**
     * 隐藏删除模式
     */
    public void hideDeleteMode();

    /**
     * 项目位置改变
     */
    public void notifyItemMoved();

}
