/*
 * Image extension tagged Image in init; its compress flag goes through BooleanJsonAdapter, so JSON
 * holds "1" or "0".
 */
package com.jalnodex._YIM.model

import com.google.gson.annotations.JsonAdapter

class YIMAttachmentExt_Image: _YIMAttachmentExt() {

    @JsonAdapter(YIMAttachment.BooleanJsonAdapter::class)
    var compress: Boolean

    init {
        this.type = YIMEnum_AttachmentType.Image
        this.compress = false
    }
}
