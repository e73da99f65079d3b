/*
 * File extension, tagged File in init, holding a name that starts empty.
 */
package com.jalnodex._YIM.model

class YIMAttachmentExt_File: _YIMAttachmentExt() {

    var name: String

    init {
        this.type = YIMEnum_AttachmentType.File
        this.name = ""
    }
}
