package support

/** The provider's live chats, as the old generation's login menu opens them. */
object SupportLinks {
    private const val CHAT = "http://support.isp.example/visitor/index.php?/LiveChat/Chat/Request/_sessionID=SESSION_ID_PLACEHOLDER/_proactive=0/_filterDepartmentID="

    /** The customer-service (support) department's chat. */
    fun supportChatUrl() = CHAT + "3/_randomNumber=5/_fullName=/_email=/_promptType=chat"

    /** The sales department's chat. */
    fun onlineChatUrl() = CHAT + "4/_randomNumber=22/_fullName=/_email=/_promptType=chat"
}
