/*
 * Maps an attachment to its id, as a function object that stubbing calls can use.
 */
package net.sylarel.testing.flow.internal

import net.sylarel.v5.crypto.SecureHash
import net.sylarel.v5.ledger.contracts.Attachment

internal object AttachmentId : (Attachment) -> SecureHash {
    override fun invoke(attachment: Attachment): SecureHash = attachment.id
}
