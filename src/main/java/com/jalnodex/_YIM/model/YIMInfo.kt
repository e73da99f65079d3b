/*
 * Open base record with id, name, icon url and an ext string, all starting empty.
 */
package com.jalnodex._YIM.model

open class YIMInfo {

    var id: String
    var name: String
    var icon: String // url 地址
    var ext: String // 扩展属性

    constructor() {
        this.id = ""
        this.name = ""
        this.icon = ""
        this.ext = ""
    }
}
