/*
 * Audio extension, tagged Audio in init, carrying a duration that starts at zero.
 */
package com.jalnodex._YIM.model

class YIMAttachmentExt_Audio: _YIMAttachmentExt() {

    var duration: Long

    init {
        this.type = YIMEnum_AttachmentType.Audio
        this.duration = 0
    }
}
