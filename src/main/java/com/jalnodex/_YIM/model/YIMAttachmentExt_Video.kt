/*
 * Video extension tagged Video in init, with duration, preview image url and a compress flag that
 * BooleanJsonAdapter writes as "1" or "0".
 */
package com.jalnodex._YIM.model

import com.google.gson.annotations.JsonAdapter

class YIMAttachmentExt_Video: _YIMAttachmentExt() {

    var duration: Long // 视频长度
    var image: String // 视频预览图 url 地址
    @JsonAdapter(YIMAttachment.BooleanJsonAdapter::class)
    var compress: Boolean

    init {
        this.type = YIMEnum_AttachmentType.Video
        this.duration = 0
        this.image = ""
        this.compress = false
    }
}
