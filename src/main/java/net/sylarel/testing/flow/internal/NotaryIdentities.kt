/*
 * Returns the notary lookup service's `notaryIdentities` list, so a stub built from this object
 * supplies the notaries.
 */
package net.sylarel.testing.flow.internal

import net.sylarel.v5.application.identity.Party
import net.sylarel.v5.ledger.services.NotaryLookupService

internal object NotaryIdentities : (NotaryLookupService) -> List<Party> {
    override fun invoke(service: NotaryLookupService): List<Party> = service.notaryIdentities
}
