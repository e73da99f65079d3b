/*
 * Plain JUnit tests for IM model types: Gson round trips of attachments carrying each ext
 * subclass, the lenient compress flag, the database converters for attachment type and ext, and
 * how YIMMessage and YIMConversation derive their fields from stored rows. The row helper fills
 * every field of a _YIMTable_Message. Tests set _YIMSDK.currentUser to "me" first, since isMine
 * and the conversation side are judged against it.
 */
package com.jalnodex._YIM.model

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.jalnodex._YIM.utils._YIMTable_Conversation
import com.jalnodex._YIM.utils._YIMTable_Message
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class ModelJobsTest {
    /**
     * One of each ext subclass with a non-default field, so a round trip that lost the subclass
     * would show a different class or JSON.
     */
    private val exts = listOf(
        YIMAttachmentExt_Audio().apply { duration = 7 },
        YIMAttachmentExt_Image().apply { compress = true },
        YIMAttachmentExt_Video().apply { duration = 9; image = "v.png"; compress = true },
        YIMAttachmentExt_File().apply { name = "a.txt" },
    )

    @Test
    fun attachmentJsonKeepsTheExtSubclass() {
        for (ext in exts) {
            // The attachment type is copied from the ext so the two agree.
            val attachment = YIMAttachment().apply { type = ext.type; url = "u"; this.ext = ext }
            val json = Gson().toJson(attachment)
            // The nested ext object carries its own type as the rawValue string.
            assertEquals(ext.type.rawValue, JsonParser.parseString(json).asJsonObject["ext"].asJsonObject["type"].asString)

            val back = Gson().fromJson(json, YIMAttachment::class.java)
            assertEquals(ext.type, back.type)
            // Equal JSON plus the same concrete class show the subclass and its fields survive the
            // round trip.
            assertEquals(Gson().toJson(ext), Gson().toJson(back.ext))
            assertSame(ext.javaClass, back.ext!!.javaClass)
        }
    }

    @Test
    fun compressIsWrittenAsDigitAndReadLeniently() {
        // compress is written as the string "1" or "0", not a JSON boolean; the default false
        // gives "0".
        assertTrue(Gson().toJson(YIMAttachmentExt_Video().apply { compress = true }).contains("\"compress\":\"1\""))
        assertTrue(Gson().toJson(YIMAttachmentExt_Image()).contains("\"compress\":\"0\""))

        fun read(value: String) = Gson().fromJson("""{"type":"2","compress":$value}""", YIMAttachmentExt_Image::class.java).compress
        // Reading accepts JSON booleans, numbers and strings; true, 1 and "yes" or "true" in any
        // case mean true.
        for (yes in listOf("true", "1", "\"YeS\"", "\"TRUE\"", "\"1\"")) assertTrue(yes, read(yes))
        // Anything else, including the number 2 and the string "0", reads as false.
        for (no in listOf("false", "0", "2", "\"no\"", "\"0\"")) assertFalse(no, read(no))
    }

    @Test
    fun databaseConverters() {
        val typeConverter = YIMAttachment.YIMEnum_AttachmentType_Converter()
        // Enums are stored as their rawValue string: Video becomes "3", and "4" reads back as
        // File.
        assertEquals("3", typeConverter.convertToDatabaseValue(YIMEnum_AttachmentType.Video))
        assertEquals(YIMEnum_AttachmentType.File, typeConverter.convertToEntityProperty("4"))
        // Null passes through as null in both directions.
        assertNull(typeConverter.convertToDatabaseValue(null))
        assertNull(typeConverter.convertToEntityProperty(null))

        val extConverter = YIMAttachment.YIMAttachmentExt_Converter()
        for (ext in exts) {
            val stored = extConverter.convertToDatabaseValue(ext)!!
            val back = extConverter.convertToEntityProperty(stored)!!
            assertSame(ext.javaClass, back.javaClass)
            // Storing the restored ext again yields the same string, so the stored form is stable.
            assertEquals(stored, extConverter.convertToDatabaseValue(back))
        }
        assertNull(extConverter.convertToDatabaseValue(null))
        assertNull(extConverter.convertToEntityProperty(null))
    }

    private val me = YIMUser().apply { id = "me" }
    private val friend = YIMUser().apply { id = "friend" }

    /**
     * Every field gets a known value so the copy check compares real data; fromInfo is me when
     * from is "me", otherwise friend.
     */
    private fun row(from: String, to: String, type: YIMEnum_ConversationType) = _YIMTable_Message().apply {
        id = "m1"; content = "hi"; this.from = from; this.to = to; conversationType = type
        fromInfo = if (from == "me") me else friend
        messageType = YIMEnum_MessageType.Text; messageState = YIMEnum_MessageState.Success_Read
        time = 5; localExt = mapOf("k" to 1); isRevoke = true; attachment = YIMAttachment()
    }

    @Test
    fun messageFromStoredRow() {
        _YIMSDK.currentUser = "me"
        val stored = row("friend", "me", YIMEnum_ConversationType.P2P)
        val message = YIMMessage(stored)
        assertEquals(
            listOf(stored.id, stored.content, stored.from, stored.fromInfo, stored.to, stored.conversationType, stored.messageType,
                stored.messageState, stored.time, stored.localExt, stored.isRevoke, stored.attachment),
            listOf(message.id, message.content, message.from, message.fromInfo, message.to, message.conversationType, message.messageType,
                message.messageState, message.time, message.localExt, message.isRevoke, message.attachment)
        )
        // A received P2P message belongs to the sender's conversation, so the ID is from and the
        // info is fromInfo.
        assertFalse(message.isMine)
        assertEquals("friend", message.conversationID)
        assertSame(friend, message.conversationInfo)
    }

    @Test
    fun conversationPartyByTypeAndSender() {
        _YIMSDK.currentUser = "me"
        val team = YIMTeam()
        fun message(from: String, to: String, type: YIMEnum_ConversationType) =
            YIMMessage(row(from, to, type)).apply { toInfo = if (to == "friend") friend else team }

        val mine = message("me", "friend", YIMEnum_ConversationType.P2P)
        assertTrue(mine.isMine)
        // An own P2P message belongs to the receiver's conversation, so the ID is to and the info
        // is toInfo.
        assertEquals("friend" to friend, mine.conversationID to mine.conversationInfo)
        // Team and ChatRoom messages use to and toInfo no matter who sent them.
        for (type in listOf(YIMEnum_ConversationType.Team, YIMEnum_ConversationType.ChatRoom)) {
            val group = message("friend", "t1", type)
            assertEquals("t1" to team, group.conversationID to group.conversationInfo)
        }
        val unknown = message("friend", "me", YIMEnum_ConversationType.UnKnown)
        // An UnKnown conversation type yields an empty ID and null info.
        assertEquals("" to null, unknown.conversationID to unknown.conversationInfo)
    }

    @Test
    fun conversationFromStoredRow() {
        _YIMSDK.currentUser = "me"
        // 3 unread, top true, disturb false; isMine and the conversation fields follow the last
        // message, here received from friend.
        val conversation = YIMConversation(_YIMTable_Conversation(row("friend", "me", YIMEnum_ConversationType.P2P), 3, true, false))
        assertEquals("m1", conversation.lastMessage.id)
        assertEquals(listOf(3, true, false), listOf(conversation.unRead, conversation.isTop, conversation.isDisturb))
        assertFalse(conversation.isMine)
        assertEquals("friend", conversation.conversationID)
        assertSame(friend, conversation.conversationInfo)
    }
}
