package com.PeldaVan.bean;

/**
 * 结果类的通用字段，与 BaseEntity 相同
 */
public class BaseResult extends BaseEntity {
}
