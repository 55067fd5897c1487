/*
 * Stand-in for the job-category file (m.jobportal.example and m.jobs.example /api/xml/JOB-JOBCATE_OCCU.xml): the
 * categories of jobcate.xml (JOB_B ⊃ JOB_M ⊃ JOB_S with cd, cd_nm, sort, cnt), sent in EUC-KR as the real file is.
 */
package com.jallatix.stub;

import java.nio.charset.Charset;

final class JobCateService implements StubServer.Service {

    @Override
    public void reset(StubServer server) {
    }

    @Override
    public boolean handle(StubServer.Request request) throws Exception {
        if (!request.is("m.jobportal.example", "/api/xml/JOB-JOBCATE_OCCU.xml") && !request.is("m.jobs.example", "/api/xml/JOB-JOBCATE_OCCU.xml")) {
            return false;
        }
        request.send(200, "text/xml", StubServer.data("jobcate.xml"), Charset.forName("EUC-KR"));
        return true;
    }
}
