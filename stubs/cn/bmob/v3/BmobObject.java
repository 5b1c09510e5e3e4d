/*
 * Stand-in for cn.bmob.v3.BmobObject of the Bmob cloud store SDK (no registry serves it): the base
 * of a stored object. A subclass is one table (its simple name); its fields are the columns.
 */
package cn.bmob.v3;

/**
 * Empty in this stub, unlike Bmob's BmobObject, which carries objectId, createdAt and updatedAt.
 */
public class BmobObject {
}
