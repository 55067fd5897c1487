/*
 * Stand-in for KISA's WHOIS open API (whois.kisa.or.kr/openapi/ipascc.jsp): the country of an IPv4 address from its
 * own table of address prefixes (whois.json, and what the tests add); an address it does not know is "none".
 */
package com.jallatix.stub;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

final class WhoisService implements StubServer.Service {

    /** address prefix → country code */
    final Map<String, String> countries = new LinkedHashMap<>();

    @Override
    public void reset(StubServer server) throws Exception {
        countries.clear();
        JSONObject table = new JSONObject(StubServer.data("whois.json"));
        for (Iterator<String> it = table.keys(); it.hasNext(); ) {
            String prefix = it.next();
            countries.put(prefix, table.getString(prefix));
        }
    }

    @Override
    public boolean handle(StubServer.Request request) throws Exception {
        if (!request.is("whois.kisa.or.kr", "/openapi/ipascc.jsp")) {
            return false;
        }
        String ip = request.query("query");
        String country = "none";
        for (Map.Entry<String, String> entry : countries.entrySet()) {
            if (ip.startsWith(entry.getKey())) {
                country = entry.getValue();
            }
        }
        request.json(new JSONObject().put("whois", new JSONObject().put("query", ip).put("queryType", "IPv4").put("countryCode", country)));
        return true;
    }
}
