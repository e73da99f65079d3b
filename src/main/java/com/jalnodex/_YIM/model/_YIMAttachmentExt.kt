/*
 * Open base class holding an attachment type that starts as UnKnown.
 */
package com.jalnodex._YIM.model

/**
 * 附件扩展属性
 */
open class _YIMAttachmentExt {

    var type: YIMEnum_AttachmentType = YIMEnum_AttachmentType.UnKnown
}
