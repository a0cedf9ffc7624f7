/*
 * Implements BeaconRemoteApi without any network traffic. Most calls first suspend in
 * simulateLatency, then either return a fixed value or parse a JSON literal into the API model
 * types through an adapter obtained from MoshiFactory with adapterFor(...).fromJson. No method
 * reads its arguments, so a given call always yields the same result whatever ids, pages, queries
 * or bodies are passed. The class holds no mutable state of its own, so the methods need no call
 * order and may run concurrently. Where parsing yields null, each method settles the outcome
 * itself: `!!` throws NullPointerException, and an elvis default returns a fallback value.
 */
package app.mock

import codec.BeaconHttpClient
import app.storage.MoshiFactory
import com.melvinia.beacon.internal.core.model.ArticleDetailsApi
import com.melvinia.beacon.internal.core.model.ArticleSearchResponseApi
import com.melvinia.beacon.internal.core.model.ArticleSuggestionsResponseApi
import com.melvinia.beacon.internal.core.model.BeaconArticlesSuggestionConverter
import com.melvinia.beacon.internal.core.model.BeaconConfigApi
import com.melvinia.beacon.internal.domain.model.AgentsApi
import com.melvinia.beacon.internal.domain.model.ArticleFeedbackBodyApi
import com.melvinia.beacon.internal.domain.model.BeaconAgent
import com.melvinia.beacon.internal.domain.model.BeaconConversationsApi
import com.melvinia.beacon.internal.domain.model.BeaconConversationsCountApi
import com.melvinia.beacon.internal.domain.model.ConversationApi
import com.melvinia.beacon.internal.domain.model.ConversationThreadsApi
import com.melvinia.beacon.internal.domain.model.CustomField
import com.melvinia.beacon.internal.domain.model.CustomFieldApi
import com.melvinia.beacon.internal.domain.model.CustomerStatus
import com.melvinia.beacon.internal.domain.model.TimelineEvent
import com.melvinia.beacon.internal.domain.model.TokenApi
import com.melvinia.beacon.model.BeaconUser
import java.io.OutputStream
import app.upload.AttachmentUpload
import app.request.ConversationCreate
import kotlinx.coroutines.delay
import okhttp3.ResponseBody

/*
 Remote API stand-in that answers every call with canned JSON after a short delay.
 */

internal class MockBeaconService(@JvmField val client: BeaconHttpClient) : BeaconRemoteApi {

    // Loading delay for mock data
    private suspend fun simulateLatency() { delay(1500) }


    override suspend fun uploadAttachment(attachmentUpload: AttachmentUpload): String {
        // The delay suspends the calling coroutine for 1500 ms without blocking its thread. It is
        // cancellable, so cancelling the caller's scope ends the call here with
        // CancellationException before any value is returned.
        simulateLatency()
        // The upload is neither read nor stored, and every call returns the same fixed id whatever
        // file was passed.
        return "MOCK_ATTACHMENT_ID"
    }

    override suspend fun getConversationsCount(): Int {
        simulateLatency()
        // The count of 75 agrees with the paging blocks in getConversation, getConversations and
        // searchArticles: 75 items at a page size of 20 gives 4 pages. A null parse makes `!!`
        // throw NullPointerException, and malformed JSON would make the Moshi adapter throw before
        // that point.
        return MoshiFactory.adapterFor(BeaconConversationsCountApi::class.java).fromJson("""
            {
                "count" : 75
            }
            """)!!.count
    }

    override suspend fun getConversation(conversationId: String): ConversationApi {
        simulateLatency()
        // conversationId is ignored, so every conversation requested is the same one. It has two
        // participants and an embedded threads page with two threads, each carrying one upload
        // attachment state entry with id 1. The nested paging repeats page 1 of 4 with 75 items,
        // and `!!` turns a null parse into NullPointerException.
        return MoshiFactory.adapterFor(ConversationApi::class.java)
                .fromJson("""
        {
          "id":1234,
          "subject":"I need help!",
          "participants": [
            {
              "name":"Jamie Rivers",
              "initials":"JR",
              "image":"https://cdn.example/users/1.1.jpg"
            },
            {
              "name":"Sam Carter",
              "initials":"SC",
              "image":"https://cdn.example/users/1.2.jpg"
            }
           ],
           "threads": {
               "items":[
                {
                   "id":1234,
                   "createdAt": "2016-09-20T13:25:06Z",
                   "body": "Hello can you help me please ...",
                   "createdBy": {
                      "type": "user",
                      "name": "Jamie Rivers",
                      "initials": "JR",
                      "image": "https://images.example/users/4.541.png"
                    },
                    "uploadAttachmentStates" : [ {
                      "id" : 1,
                      "createdAt" : "2015-06-12T11:39:00Z",
                      "mimeType" : "mime type",
                      "filename" : "file.jpg"
                    }]
                },
                {
                   "id":1235,
                   "createdAt": "2016-09-20T13:25:06Z",
                   "body": "Of course sir, what do you need?",
                   "createdBy": {
                      "type": "user",
                      "name": "Robin Hale",
                      "initials": "RH",
                      "image": "https://static.example/users/120359.49685.png"
                    },
                    "uploadAttachmentStates" : [ {
                      "id" : 1,
                      "createdAt" : "2015-06-12T11:39:00Z",
                      "mimeType" : "mime type",
                      "filename" : "file.jpg"
                    }]
                }
             ],
             "paging" : {
                "page" : 1,
                "pages" : 4,
                "pageSize" : 20,
                "count" : 75
             }
          }
        }
        """)!!
    }


    /**
     * Unlike most methods here, this one never calls simulateLatency, so the token comes back
     * without the 1.5 second wait.
     */
    override suspend fun getAnonymousChatToken(): String {

        // The token is a fixed literal that no input affects. It is only lifted out of its JSON
        // wrapper, and it is not decoded, validated or checked for expiry here.
        val token = MoshiFactory.adapterFor(TokenApi::class.java).fromJson("""
        {
            "token":"eyJ0eXAiOiJKV1QiLCJhbGciOiJIUzI1NiJ9.eyJzdWIiOiIyNlFwdGZNTVM4dHVrNnVPRTBocnpjZnRoYmNJRWpPODNBdTBnUFp0RzdDbHJJeE41eGFvZjFKdllnMjJSV2tldzRTcE1qSFJRRzkyV0JJQ2xGcEFwS2JSeTYvamsxcUNBMFVOelI5UnU2N2N1Lzk2QThlWllna2xHbTl3VjVHejRUcUFXUFZlWUM5cUdZY3VtNEJuUkZGNnFvQUZHRXlwOUJDMXVjV3FoZHhNT0tEZ3AzS0RKRUkzQXpKUmlreENEdzhQZHZDK0ZyK055UzRhK0VYSVBaM1NtRURtY3BReUY4bjBPRHZ3N1Vhekl5UGdmU2srNVRuSUJPNVFwYUZSOUMwN3JEakFiNmE2VXg5RERPS0tYTXdVSXlLdGhkRXpCUUZicEFiUE1kNVJ3MUhqWmxSc0VFRkx3NXdzckJTMlVaK2pNeWxSSzRGNGVxaEN5UHJRYXI3RzdkYTM0RmREeFdNVkJjQ1gxZ09razNIYm15NUpGR3hmS3h0ZVVndjNYK1NrZ3ZLR1ZFY2pKejJVKzNJdEtwODM4eXpjU09aQUZJQnY0a25jekxOM3JwazlOL0dHMktsTmlWT016RjJod0F0QkRMNndNVEQzcXlvUm9hT3NNeHpJUFlzOGw0MFZTOVp5U29PYzBJVEhzd0F1ZVN2TjFBQVk3NmkyNUd1ckNQZzJINjE1UDJyc2hFT2I0NmphaDdSTWF4eWNldlNmVy9ObHB4VmwyemlReXBWeVdId1hQSXpxdG1NZjl4SUptMkpVVzhJdUZvYUVJVVAyc3RTTEpGUFA5S0hzVGxobWI4dlFCV1FGcU1wcnBPSE5FUytNSUVzNlhHc3U5MHZhamozdU02L3l2dG9sUit1Nkx1LzJraWRQV2VEckR5bDQzMkVWZkVnUkpFNFFweDI0VjFycU44ZWR0YUVKK2hVTXhUMzlQZVkzMERGSU1RdXU0Kytjd3p1eTZuZXl4WGRFdVZWay8wQTBqalBCUW5lVlNnRks6Vm9KbE1RL3Rla0Jna1dOYyIsImlzcyI6ImJlYWNvbi1hcGkiLCJleHAiOjE1NTY3MTgxMDAsImlhdCI6MTU1NjcxNDUwMCwianRpIjoiOWU0MzczNmUtNjliNi00MWNkLWJiYTctN2U2MWUwZDcyMDc2In0.kJ1C4kE9EJfc6NCOIMgOSlkUj1Fn9V9-G5qBT_PA7uw"
        }
        """)
        // A null parse falls back to a fixed string through the elvis operator instead of
        // throwing, which differs from the `!!` used by most other methods.
        return token?.token ?: "anonymous_chat_token"
    }

    override suspend fun getArticleSuggestions(): List<*> {
        // Five suggestion items are parsed. Three are of type article, with id, name and url, and
        // two are of type link, with url and text, so the converter receives both shapes.
        val response = MoshiFactory.adapterFor(ArticleSuggestionsResponseApi::class.java).fromJson("""
            {"items":[{"type":"article","suggestion":{"id":"54f0a3e8e4b086c0c096a1de","name":"Mock working with variables","url":"http://docs.sample-company.example/article/468-variables"}},{"type":"article","suggestion":{"id":"525552b4e4b0fc33a10a7ca1","name":"Forward from Outlook.com and Office365","url":"http://docs.sample-company.example/article/76-office-outlook-forwarding"}},{"type":"article","suggestion":{"id":"525216e7e4b00055e61de9d4","name":"Enable and respond to email notifications","url":"http://docs.sample-company.example/article/67-email-notifications"}},{"type":"link","suggestion":{"url":"http://melvinia.com","text":"Help Scout"}},{"type":"link","suggestion":{"url":"http://bbc.co.uk","text":"BBC News"}}]}
        """)

        // A fresh converter is made for each call. Each raw item goes through its map function,
        // whose result type is not fixed here, which is why the method returns List<*>.
        val converter = BeaconArticlesSuggestionConverter()
        // The delay comes after parsing, so malformed JSON would fail at once rather than after
        // 1.5 seconds, while the converter runs only after the wait.
        simulateLatency()
        // A null response or a null items field becomes an empty list, so the method then returns
        // zero suggestions instead of throwing. map keeps the item order, so the three articles
        // come before the two links.
        return (response?.items ?: emptyList()).map(converter::map)

    }

    override suspend fun getArticle(articleId: String): ArticleDetailsApi {
        simulateLatency()
        // articleId is ignored, and every request gets one article. Its text is a small HTML
        // fragment, and its related list holds two entries, each with id, name and url. `!!`
        // throws if parsing yields null.
        return MoshiFactory.adapterFor(ArticleDetailsApi::class.java)
               .fromJson("""
            {
                "id":"52b467e9e4b0a3b4e5ec644c",
                "name":"Manage multiple Docs sites",
                "text":"<html><body><p> You might want to create different Docs ss.&nbsp</p></body></html>",
                "related":[
                    {
                        "id":"524db929e4b0c2199a391f39",
                        "name":"Email commands ",
                        "url":"http://docs.melvinia.net/article/43-email-commands"
                    },
                    {
                        "id":"52b5b007e4b0a3b4e5ec64da",
                        "name":"How mailboxes work in Help Scout",
                        "url":"http://docs.melvinia.net/article/231-mailboxes"
                    }
                ],
                "url":"http://docs.melvinia.net/article/229-multiple-docs-sites"
            }
        """)!!
    }

    /**
     * None of the four arguments is read. Attachments, timeline events and custom field values are
     * all dropped, and every conversation created gets the same returned id.
     */
    override suspend fun createConversation(conversationCreate: ConversationCreate, attachments: ArrayList<AttachmentItem>, timelineEvents: List<TimelineEvent>, customFields: LinkedHashMap<String, String>): String {
        simulateLatency()
        return "MOCK_CONVO_ID"
    }

    /**
     * Finishes after the delay with no effect, so later getConversationThreads results still
     * report customerViewed false for every item.
     */
    override suspend fun markConversationThreadAsRead(conversationId: String, threadId: String) {
        simulateLatency()
    }

    /**
     * The user is not inspected, and every call reports CustomerStatus.UPDATED. Branches that
     * handle any other status are therefore never reached through this class.
     */
    override suspend fun identify(user: BeaconUser): CustomerStatus {
        simulateLatency()
        return CustomerStatus.UPDATED
    }

    override suspend fun getAgents(): List<BeaconAgent> {
        simulateLatency()
        // Five agents are returned, each with name, initials and image. The safe call followed by
        // `!!` means a null parse and a missing items field both end in NullPointerException
        // rather than an empty list.
        return MoshiFactory.adapterFor(AgentsApi::class.java).fromJson("""
        {
            "items": [
                {
                    "name": "Casey Lane",
                    "initials": "CL",
                    "image": "https://images.example/users/4338.494.jpg"
                },
                {
                    "name": "Drew Parker",
                    "initials": "DP",
                    "image": "https://images.example/users/4359.536.jpg"
                },
                {
                    "name": "Buddy Tester",
                    "initials": "BT",
                    "image": "https://images.example/users/4351.538.jpg"
                },
                {
                    "name": "Taylor Quinn",
                    "initials": "TQ",
                    "image": "https://1.gravatar.com/avatar/00000000000000000000000000000000"
                },
                {
                    "name": "Jordan Ellis",
                    "initials": "JE",
                    "image": "https://images.example/users/4351.538.jpg"
                }
            ]
        }
        """)?.items!!
    }

    /**
     * Without the override modifier this is not part of BeaconRemoteApi, so it can only be called
     * through a MockBeaconService reference. It always reports success after the delay.
     */
    suspend fun deleteAttachment(attachmentId: String): Boolean {
        simulateLatency()
        return true
    }

    override suspend fun getCustomFields(): List<CustomField> {
        simulateLatency()
        // Two custom fields are returned. Field id 5 is optional and single-line, with an empty
        // options list. Field id 2 is required and a dropdown, with options red (id 1) and blue
        // (id 5). The value 5 therefore appears both as a field id and as an option id. A null
        // parse or missing items makes `!!` throw.
        return MoshiFactory.adapterFor(CustomFieldApi::class.java).
                fromJson("""
        {
            "items": [{
              "id":5,
              "required":false,
              "type":"singleline",
              "name":"Trello Card",
              "options":[]
           },
           {
              "id":2,
              "required":true,
              "type":"dropdown",
              "name":"Favorite Color",
              "options":[
                 {
                    "id":1,
                    "label":"red"
                 },
                 {
                    "id":5,
                    "label":"blue"
                 }
              ]
           }
        ]
        }
            """)?.items!!
    }

    suspend fun sendMessage(conversationId: String, body: String) {
        simulateLatency()
        throw RuntimeException("MOCK not implemented")
    }

    /**
     * Like getAnonymousChatToken, this skips the delay and returns the same literal token whatever
     * conversationId is given. If parsing yields null, the elvis falls back to a fixed string.
     */
    override suspend fun getChatToken(conversationId: String): String {
        return MoshiFactory.adapterFor(TokenApi::class.java).fromJson("""
        {
            "token":"eyJ0eXAiOiJKV1QiLCJhbGciOiJIUzI1NiJ9.eyJzdWIiOiIyNlFwdGZNTVM4dHVrNnVPRTBocnpjZnRoYmNJRWpPODNBdTBnUFp0RzdDbHJJeE41eGFvZjFKdllnMjJSV2tldzRTcE1qSFJRRzkyV0JJQ2xGcEFwS2JSeTYvamsxcUNBMFVOelI5UnU2N2N1Lzk2QThlWllna2xHbTl3VjVHejRUcUFXUFZlWUM5cUdZY3VtNEJuUkZGNnFvQUZHRXlwOUJDMXVjV3FoZHhNT0tEZ3AzS0RKRUkzQXpKUmlreENEdzhQZHZDK0ZyK055UzRhK0VYSVBaM1NtRURtY3BReUY4bjBPRHZ3N1Vhekl5UGdmU2srNVRuSUJPNVFwYUZSOUMwN3JEakFiNmE2VXg5RERPS0tYTXdVSXlLdGhkRXpCUUZicEFiUE1kNVJ3MUhqWmxSc0VFRkx3NXdzckJTMlVaK2pNeWxSSzRGNGVxaEN5UHJRYXI3RzdkYTM0RmREeFdNVkJjQ1gxZ09razNIYm15NUpGR3hmS3h0ZVVndjNYK1NrZ3ZLR1ZFY2pKejJVKzNJdEtwODM4eXpjU09aQUZJQnY0a25jekxOM3JwazlOL0dHMktsTmlWT016RjJod0F0QkRMNndNVEQzcXlvUm9hT3NNeHpJUFlzOGw0MFZTOVp5U29PYzBJVEhzd0F1ZVN2TjFBQVk3NmkyNUd1ckNQZzJINjE1UDJyc2hFT2I0NmphaDdSTWF4eWNldlNmVy9ObHB4VmwyemlReXBWeVdId1hQSXpxdG1NZjl4SUptMkpVVzhJdUZvYUVJVVAyc3RTTEpGUFA5S0hzVGxobWI4dlFCV1FGcU1wcnBPSE5FUytNSUVzNlhHc3U5MHZhamozdU02L3l2dG9sUit1Nkx1LzJraWRQV2VEckR5bDQzMkVWZkVnUkpFNFFweDI0VjFycU44ZWR0YUVKK2hVTXhUMzlQZVkzMERGSU1RdXU0Kytjd3p1eTZuZXl4WGRFdVZWay8wQTBqalBCUW5lVlNnRks6Vm9KbE1RL3Rla0Jna1dOYyIsImlzcyI6ImJlYWNvbi1hcGkiLCJleHAiOjE1NTY3MTgxMDAsImlhdCI6MTU1NjcxNDUwMCwianRpIjoiOWU0MzczNmUtNjliNi00MWNkLWJiYTctN2U2MWUwZDcyMDc2In0.kJ1C4kE9EJfc6NCOIMgOSlkUj1Fn9V9-G5qBT_PA7uw"
        }
        """)?.token?: "chat_token"
    }

    fun fetchAvatar(imageUrl: String, output: OutputStream): Any {
        throw RuntimeException("MOCK not implemented")
    }

    /**
     * Not an override. It completes after the delay, and the tags list is neither read nor
     * modified, so the caller's list comes back unchanged.
     */
    suspend fun updateConversationTags(conversationId: String, name: String, tags: MutableList<String>) {
        simulateLatency()
    }

    /**
     * Neither page nor query is read. Every search returns the same two items, each with id, name,
     * preview and url, plus paging that reports page 1 of 4 with 75 results at 20 per page.
     */
    override suspend fun searchArticles(page: Int, query: String): ArticleSearchResponseApi {

        val response = MoshiFactory.adapterFor(ArticleSearchResponseApi::class.java)
                .fromJson("""
        {
           "items":[
              {
                 "id":"524db929e4b0c2199a391f39",
                 "name":"Mock Email commands ",
                 "preview":"Email commands allow you to update Help Scout conversations via your email client...",
                 "url":"http://docs.melvinia.net/article/43-email-commands"
              },
              {
                 "id":"52b5b007e4b0a3b4e5ec64da",
                 "name":"Mock How mailboxes work in Help Scout",
                 "preview":"A mailbox in Help Scout is like any other inbox: it holds email. Your support team will work ...",
                 "url":"http://docs.melvinia.net/article/231-mailboxes"
              }
           ],
           "paging" : {
              "page" : 1,
              "pages" : 4,
              "pageSize" : 20,
              "count" : 75
           }
        }
        """)
        // As in getArticleSuggestions, the delay follows the parse. A null parse therefore throws
        // only once the wait is over, at the `!!` on the next line.
        simulateLatency()
        return response!!
    }

    /**
     * The page argument is not read, so every page request gets the same body, and that body
     * reports page 1. Its paging works out as 75 results at 20 per page: 3 full pages of 20 plus a
     * last page of 15 gives 4 pages, while the body itself holds only two items.
     */
    override suspend fun getConversations(page: Int): BeaconConversationsApi {
        simulateLatency()
        return MoshiFactory.adapterFor(BeaconConversationsApi::class.java)
                .fromJson("""
        {
           "items":[
              {
                 "id":1234,
                 "threadCount": 5,
                 "subject":"Mock I need help!",
                 "firstThread": {
                    "preview": "I’d like a refund for this month’s subscription as your service has been consistenly crashing",
                    "createdAt": "2015-06-12T11:39:00Z",
                    "createdBy": {
                        "type": "customer",
                        "name": "Harry Hoola",
                        "initials": "HH",
                        "image": "https://images.example/users/4.541.png"
                    }
                 },
                 "lastThread": {
                    "preview": "Mock Sorry About that, it looks like",
                    "createdAt": "2015-06-12T10:35:00Z",
                    "createdBy": {
                        "type": "user",
                        "name": "Jamie Rivers",
                        "initials": "JR",
                        "image": "https://images.example/users/4.541.png"
                    }
                 },
                 "participants": [
                    {
                      "name":"Jamie Rivers",
                      "initials":"JR",
                      "image":"https://static.example/users/120359.49685.png"
                    },
                    {
                      "name":"Sam Carter",
                      "initials":"SC",
                      "image":"https://static.example/users/120359.49685.png"
                    }
                 ]
              },
              {
                 "id":1234,
                 "threadCount": 5,
                 "subject":"I need help!",
                 "firstThread": {
                    "preview": "I need help adding a team member",
                    "createdAt": "2015-06-12T11:39:00Z",
                    "createdBy": {
                        "type": "customer",
                        "name": "Harry Hoola",
                        "initials": "HH",
                        "image": "https://images.example/users/4.541.png"
                    }
                 },
                 "lastThread": {
                    "preview": "Sorry About that, it looks like",
                    "createdAt": "2015-06-12T10:35:00Z",
                    "createdBy": {
                        "type": "user",
                        "name": "Jamie Rivers",
                        "initials": "JR",
                        "image": "https://images.example/users/4.541.png"
                    }
                 },
                 "participants": [
                    {
                      "name":"Jamie Rivers",
                      "initials":"JR",
                      "image":"https://static.example/users/120359.49685.png"
                    },
                    {
                      "name":"Sam Carter",
                      "initials":"SC",
                      "image":"https://static.example/users/120359.49685.png"
                    }
                 ]
              }
           ],
           "paging" : {
              "page" : 1,
              "pages" : 4,
              "pageSize" : 20,
              "count" : 75
           }
        }


            """)!!

    }


    override suspend fun getBeacon(): BeaconConfigApi {
        simulateLatency()
        // The configuration enables docs, messaging and chat, uses basic auth, and expects
        // responses in hours. Its contact form hides name and subject but allows attachments and
        // custom fields. The display block sets style, text, alignment, colour, z-index 1050 and
        // the powered-by flag. `!!` throws if parsing yields null.
        return MoshiFactory.adapterFor(BeaconConfigApi::class.java).fromJson("""
        {
            "id": "beaconId",
            "name":"Beacon 1",
            "display": {
                "style":"iconAndText",
                "text":"text label",
                "textAlign":"left",
                "iconImage":"beacon",
                "color":"#32a8d9",
                "postiton":"right",
                "zIndex":1050,
                "showPoweredBy":true
            },
            "docsEnabled":true,
            "messagingEnabled": true,
            "messaging": {
                "expectedResponseTime": "hrs",
                "authType":"basic",
                "chatEnabled":true,
                "contactForm":{
                    "showName":false,
                    "showSubject":false,
                    "allowAttachments":true,
                    "customFieldsEnabled":true
                }
            },
            "labels": {
                "searchLabel":"What can we help you with?",
                "noResultsLabel":"Our own text for no results"
            }
         }
        """)!!
    }

    /**
     * Not an override. It finishes after the delay and discards both the conversation id and the
     * rating.
     */
    suspend fun submitRating(conversationId: String, rating: String) {
       simulateLatency()
    }

    /**
     * The feedback body is discarded, and the delay is the only observable effect of the call.
     */
    override suspend fun submitArticleFeedback(articleId: String, body: ArticleFeedbackBodyApi) {
        simulateLatency()
    }


    override suspend fun getConversationThreads(page: Int, conversationId: String): ConversationThreadsApi {
        simulateLatency()
        // Both page and conversationId are ignored. The body holds three message threads, all
        // created by type self, with empty attachments and customerViewed false, ordered newest
        // first with ids descending. Its paging says page 3 of 4 at 10 per page with 32 in total:
        // 32 divided by 10 rounds up to 4, and page 3 would cover items 21 to 30.
        return MoshiFactory.adapterFor(ConversationThreadsApi::class.java)
                .fromJson("""
           {
            "items": [{
                "id": 1637063678,
                "createdAt": "2018-06-08T09:19:16.000Z",
                "body": "Best",
                "type": "message",
                "customerViewed": false,
                "preview": "Best",
                "createdBy": {
                    "type": "self",
                    "name": "Scott",
                    "initials": "S",
                    "image": "https://static.example/customer-avatar/07.png"
                },
                "attachments": []
            }, {
                "id": 1637059200,
                "createdAt": "2018-06-08T09:16:11.000Z",
                "body": "Test",
                "type": "message",
                "customerViewed": false,
                "preview": "Test",
                "createdBy": {
                    "type": "self",
                    "name": "Scott",
                    "initials": "S",
                    "image": "https://static.example/customer-avatar/07.png"
                },
                "attachments": []
            }, {
                "id": 1637034514,
                "createdAt": "2018-06-08T08:59:46.000Z",
                "body": "This is a ALLL my message",
                "type": "message",
                "customerViewed": false,
                "preview": "This is a ALLL my message",
                "createdBy": {
                    "type": "self",
                    "name": "Scott",
                    "initials": "S",
                    "image": "https://static.example/customer-avatar/07.png"
                },
                "attachments": []
            }],
            "paging": {
                "page": 3,
                "pages": 4,
                "pageSize": 10,
                "count": 32
            }
        }
        """)!!

    }

    /**
     * The calls below exist only on the real client; the mock answers them the way it answers
     * the others: success after the delay, or "not implemented" where it would need a file.
     */
    override suspend fun subscribeToConversation(conversationId: String): Boolean {
        // Reports success after the delay, and the subscription is not recorded anywhere in this
        // class.
        simulateLatency()
        return true
    }

    /**
     * Accepts a null token as well as a real one and returns true in both cases. The token is not
     * stored.
     */
    override suspend fun registerPushToken(token: String?): Boolean {
        simulateLatency()
        return true
    }

    /**
     * Completes after the delay while dropping the text and attachments. Reloading threads
     * afterwards still yields the same three fixed messages from getConversationThreads.
     */
    override suspend fun sendReply(conversationId: String, text: String, attachments: List<AttachmentItem>?) {
        simulateLatency()
    }

    override suspend fun downloadAttachment(attachmentUrl: String): ResponseBody {
        simulateLatency()
        throw RuntimeException("MOCK not implemented")
    }

    override suspend fun downloadThreadAttachment(conversationId: String, attachmentId: String): ResponseBody {
        simulateLatency()
        throw RuntimeException("MOCK not implemented")
    }
}
