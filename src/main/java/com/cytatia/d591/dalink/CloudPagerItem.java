package com.cytatia.d591.dalink;

import cn.bmob.v3.BmobObject;

/**
 * An app record of the cloud store (table CloudPagerItem).
 */
public class CloudPagerItem extends BmobObject
{
}
