/*
 * Parses one sample server answer of each shape with ParseJackson, the parser the app uses: an
 * object under data, a list under data, and nested objects inside a list. No Android runtime is
 * needed, so this runs as a plain JUnit test.
 */
package com.valleno.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.domain.dto.live.LiveMsgResultEntity;
import com.valleno.domain.dto.live.response.PullMessagesFrom;
import com.valleno.domain.dto.live.response.WebliveAuthResultEntity;
import com.valleno.domain.dto.user.signin.response.TokenResultEntity;

import org.junit.Test;

/** One server answer of each shape, parsed as the app parses it. */
public class DomainParseTest {

    @Test
    public void detailAnswer() {
        // Top-level code, message and request_id sit beside a data object holding the two tokens.
        TokenResultEntity result = ParseJackson.parseStringToObject(
                "{\"code\":200,\"message\":\"ok\",\"request_id\":\"r1\",\"data\":{\"access_token\":\"a\",\"refresh_token\":\"b\"}}",
                TokenResultEntity.class);
        assertEquals(200, result.getCode());
        assertEquals("r1", result.getRequest_id());
        assertEquals("a", result.getData().getAccess_token());
        assertEquals("b", result.getData().getRefresh_token());
    }

    @Test
    public void listAnswer() {
        // data is an array whose order is kept, so index 1 is the second channel.
        WebliveAuthResultEntity result = ParseJackson.parseStringToObject(
                "{\"code\":200,\"data\":[{\"auth\":\"x\",\"channel\":\"c1\"},{\"auth\":\"y\",\"channel\":\"c2\"}]}",
                WebliveAuthResultEntity.class);
        assertEquals(2, result.getData().size());
        assertEquals("c2", result.getData().get(1).getChannel());
    }

    @Test
    public void nestedAnswerKeepsItsSenderUsableAsEitherSenderType() {
        LiveMsgResultEntity result = ParseJackson.parseStringToObject(
                "{\"code\":200,\"data\":{\"messages\":[{\"_id\":\"m1\",\"type\":3,\"create_time\":1500000000000,"
                        + "\"body\":{\"content\":\"hi\",\"attachment\":{\"_id\":\"f1\",\"assort\":1,\"width\":20,\"height\":10}},"
                        + "\"from\":{\"_id\":\"u9\",\"name\":\"Li\",\"avatar\":\"a.png\",\"advisor_type\":2}}]}}",
                LiveMsgResultEntity.class);
        LiveMsgResultEntity.DataBean.MessagesBean message = result.getData().getMessages().get(0);
        // create_time is above the int range, so it must land in a long.
        assertEquals(1500000000000L, message.getCreate_time());
        assertEquals("hi", message.getBody().getContent());
        // The attachment, nested two levels down, still maps its numeric fields.
        assertEquals(10, message.getBody().getAttachment().getHeight());
        // from holds the sender, including its advisor_type.
        assertEquals(2, message.getFrom().getAdvisor_type());
        // Senders are cached by _id and read back as PullMessagesFrom by the chat helpers.
        assertTrue(message.getFrom() instanceof PullMessagesFrom);
    }
}
