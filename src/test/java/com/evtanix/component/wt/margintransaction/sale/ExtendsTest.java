/*
 * Checks how toContractType maps repayment label text to a ContractType, and that each
 * ContractType's own text maps back to itself.
 */
package com.evtanix.component.wt.margintransaction.sale;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** E4: repayment labels from the counter pick the repayment type of a sell-to-repay order. */
public class ExtendsTest {

    @Test
    public void counterLabelsMapToContractTypes() {
        assertEquals(ContractType.ContractType_PRINCIPAL, ExtendsKt.toContractType("仅偿还本金"));
        assertEquals(ContractType.ContractType_INTEREST, ExtendsKt.toContractType("仅偿还利息"));
        assertEquals(ContractType.ContractType_PRINCIPAL_INTEREST, ExtendsKt.toContractType("偿还利息+本金"));
        // An unmatched label such as 其他 gives PRINCIPAL_INTEREST.
        assertEquals(ContractType.ContractType_PRINCIPAL_INTEREST, ExtendsKt.toContractType("其他"));
    }

    @Test
    public void contractTypeTextIsTheCounterLabel() {
        // Round trip over all enum values: a ContractType whose text does not map back to it fails
        // here.
        for (ContractType type : ContractType.values()) {
            assertEquals(type, ExtendsKt.toContractType(type.getText()));
        }
    }
}
