/*
 * Describes one message attachment and how its type-specific extension moves through storage and
 * JSON. The two nested ObjectBox converters store the type tag and the ext object as strings. Gson
 * handles ext through YIMAttachmentExtJsonAdapter. Both paths read the tag from the ext JSON, then
 * parse the same text again into the matching YIMAttachmentExt_ subclass.
 */
package com.jalnodex._YIM.model

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.JsonAdapter
import io.objectbox.annotation.Convert
import io.objectbox.converter.PropertyConverter
import java.lang.reflect.Type
import java.util.Locale

/**
 * 消息附件
 */
class YIMAttachment {

    /**
     * Stored as the enum's rawValue string; for example, Video becomes "3".
     */
    @Convert(converter = YIMEnum_AttachmentType_Converter::class, dbType = String::class)
    var type: YIMEnum_AttachmentType
    var url: String
    var size: Long // 文件大小
    var format: String // 文件扩展格式
    @JsonAdapter(YIMAttachmentExtJsonAdapter::class)
    @Convert(converter = YIMAttachmentExt_Converter::class, dbType = String::class)
    var ext: _YIMAttachmentExt?

    constructor() {
        this.type = YIMEnum_AttachmentType.UnKnown
        this.url = ""
        this.size = 0
        this.format = ""
        this.ext = null
    }

    class YIMEnum_AttachmentType_Converter: PropertyConverter<YIMEnum_AttachmentType, String> {
        override fun convertToEntityProperty(databaseValue: String?): YIMEnum_AttachmentType? {
            if (databaseValue == null) {
                return null
            }

            // first throws when no constant has this rawValue, so a stored value other than "" or
            // "1" to "4" makes the read fail rather than return null.
            return YIMEnum_AttachmentType.values().first { it.rawValue == databaseValue }
        }

        override fun convertToDatabaseValue(entityProperty: YIMEnum_AttachmentType?): String? {
            return entityProperty?.rawValue
        }
    }

    class YIMAttachmentExt_Converter: PropertyConverter<_YIMAttachmentExt, String> {
        override fun convertToEntityProperty(databaseValue: String?): _YIMAttachmentExt? {
            if (databaseValue == null) {
                return null
            }

            // The first parse only reads the base type tag. The same string is then parsed again
            // as the concrete subclass so its extra fields are kept. For example,
            // {"type":"1","duration":5} yields YIMAttachmentExt_Audio with duration 5.
            val type = Gson().fromJson(databaseValue, _YIMAttachmentExt::class.java).type
            // An UnKnown tag matches no branch, so the ext comes back as null.
            return when (type) {
                // 音频
                YIMEnum_AttachmentType.Audio -> Gson().fromJson(databaseValue, YIMAttachmentExt_Audio::class.java)
                // 图片
                YIMEnum_AttachmentType.Image -> Gson().fromJson(databaseValue, YIMAttachmentExt_Image::class.java)
                // 视频
                YIMEnum_AttachmentType.Video -> Gson().fromJson(databaseValue, YIMAttachmentExt_Video::class.java)
                // 文件
                YIMEnum_AttachmentType.File -> Gson().fromJson(databaseValue, YIMAttachmentExt_File::class.java)
                else -> null
            }
        }

        override fun convertToDatabaseValue(entityProperty: _YIMAttachmentExt?): String? {
            if (entityProperty == null) {
                return null
            }

            return _YIMSDK.utils.toJson(entityProperty)
        }
    }

    // 扩展属性的json序列化和反序列化
    class YIMAttachmentExtJsonAdapter: JsonSerializer<_YIMAttachmentExt>, JsonDeserializer<_YIMAttachmentExt> {
        override fun serialize(src: _YIMAttachmentExt?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
            // A fresh Gson does not see this field-level adapter, so serializing does not recurse.
            // toJson on the object uses its runtime subclass, so fields such as duration or
            // compress are written.
            return Gson().fromJson(Gson().toJson(src), JsonObject::class.java)
        }

        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): _YIMAttachmentExt? {
            if (json == null) {
                return null
            }

            // The tag is read from the "type" key; first throws if its value matches no rawValue.
            val type = YIMEnum_AttachmentType.values().first { it.rawValue == json.asJsonObject["type"].asString }
            return when (type) {
                // 音频
                YIMEnum_AttachmentType.Audio -> Gson().fromJson(json.toString(), YIMAttachmentExt_Audio::class.java)
                // 图片
                YIMEnum_AttachmentType.Image -> Gson().fromJson(json.toString(), YIMAttachmentExt_Image::class.java)
                // 视频
                YIMEnum_AttachmentType.Video -> Gson().fromJson(json.toString(), YIMAttachmentExt_Video::class.java)
                // 文件
                YIMEnum_AttachmentType.File -> Gson().fromJson(json.toString(), YIMAttachmentExt_File::class.java)
                else -> null
            }
        }
    }

    /**
     * Accepts the flag as a boolean, number or string, and always writes it back as the string "1"
     * or "0", which deserialize reads as true or false again.
     */
    class BooleanJsonAdapter : JsonDeserializer<Boolean>, JsonSerializer<Boolean> {
        override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): Boolean {
            val primitive = json.asJsonPrimitive
            return if (primitive.isBoolean) {
                primitive.asBoolean
            } else if (primitive.isNumber) {
                // toInt truncates, so 1.7 counts as true, while 0 and 2 count as false.
                when (primitive.asNumber.toInt()) {
                    1 -> true
                    else -> false
                }
            } else if (primitive.isString) {
                // Lowercased with the default locale, so "YES" and "True" are true; any other
                // text, including "0", is false.
                val bool = primitive.asString.lowercase(Locale.getDefault())
                (bool in listOf("true", "1", "yes"))
            } else {
                false
            }
        }

        override fun serialize(src: Boolean, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
            return JsonPrimitive(
                if (src) {
                    "1"
                } else {
                    "0"
                }
            )
        }
    }

}
