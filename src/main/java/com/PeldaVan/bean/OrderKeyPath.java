package com.PeldaVan.bean;

import java.io.Serializable;

/**
 * 订单轨迹中的一点；OrderDetail 只保存这些点的列表，不读它们的字段
 */
public class OrderKeyPath implements Serializable {
}
