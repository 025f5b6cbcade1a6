package com.PeldaVan.bean;

import java.io.Serializable;

/**
 * 验证码：验证码以短信发到手机，答复只说明是否已发送
 */
public class ValidateCode extends BaseEntity implements Serializable {
}
