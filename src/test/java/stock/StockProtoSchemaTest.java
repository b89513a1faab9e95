package stock;

import com.google.protobuf.ByteString;

import org.junit.Test;

import stock.checkoff.StockCheckoff;
import stock.standard.StockStandard;
import stock.tag.StockEnum;

import static org.junit.Assert.assertEquals;

/**
 * The .proto schemas under src/main/proto must fit the generated files already in the tree
 * (StockCheckoff builds its descriptor against StockEnum's) and the way the app's parsers read
 * replies: a MultiReply whose records are serialized row messages.
 */
public class StockProtoSchemaTest {

    @Test
    public void checkoffDescriptorResolvesAgainstStockEnum() throws Exception {
        StockCheckoff.ResetPwdReq req = StockCheckoff.ResetPwdReq.newBuilder()
                .setUserId(7)
                .setInvestorId("inv")
                .setClientType(StockEnum.ClientType.ClientType_ANDROID)
                .build();
        StockCheckoff.ResetPwdReq back = StockCheckoff.ResetPwdReq.parseFrom(req.toByteArray());
        assertEquals(StockEnum.ClientType.ClientType_ANDROID, back.getClientType());
        assertEquals("inv", back.getInvestorId());
        assertEquals("stock/stock_enum.proto",
                StockCheckoff.getDescriptor().getDependencies().get(0).getName());
        // The present code treats ClientType_IOS as the proto3 default (number 0).
        assertEquals(0, StockEnum.ClientType.ClientType_IOS.getNumber());
    }

    @Test
    public void multiReplyRecordsParseIntoRows() throws Exception {
        StockStandard.QueryPositionRsp row = StockStandard.QueryPositionRsp.newBuilder()
                .setSymbol("600000")
                .setSymbolName("name")
                .setFloatProfit(-12.5)
                .setExchangeId(StockEnum.MarketType.MarketType_SHA)
                .build();
        StockStandard.MultiReply reply = StockStandard.MultiReply.newBuilder()
                .addRecord(row.toByteString())
                .addRecord(ByteString.EMPTY)
                .build();

        StockStandard.MultiReply parsed = StockStandard.MultiReply.parseFrom(reply.toByteArray());
        assertEquals(2, parsed.getRecordCount());
        StockStandard.QueryPositionRsp first = StockStandard.QueryPositionRsp.parseFrom(parsed.getRecord(0));
        assertEquals("600000", first.getSymbol());
        assertEquals(-12.5, first.getFloatProfit(), 0.0);
        assertEquals(StockEnum.MarketType.MarketType_SHA, first.getExchangeId());
        // An empty record decodes to the default row.
        assertEquals("", StockStandard.QueryPositionRsp.parseFrom(parsed.getRecord(1)).getSymbol());
    }
}
