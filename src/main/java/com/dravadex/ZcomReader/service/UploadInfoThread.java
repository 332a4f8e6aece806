package com.dravadex.ZcomReader.service;

import com.dravadex.ZcomReader.base.net.StringHttpRequest;
import com.dravadex.ZcomReader.base.net.UnEncryptionRequestParcelable;
import com.dravadex.ZcomReader.utils.HeaderMap;
import com.dravadex.ZcomReader.utils.file.UploadFileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;

/**
 * Uploads each file in infoDir in turn and deletes a file only when the server replies with result
 * "success". Files that fail stay in place. The service is stopped afterwards.
 */
final class UploadInfoThread extends Thread
{

    UploadInfoThread(UserInfoService service)
    {
        this.service = service;
    }

    final UserInfoService service;

    public final void run()
    {
        String[] fileNames = UploadFileUtils.listFilesWithSuffix(service.infoDir, "");
        StringHttpRequest stringHttpRequest;
        byte[] body = null;

        // 上传用户信息
        if (fileNames != null && fileNames.length > 0)
            for (int i = 0; i < fileNames.length; i++)
            {
                // The outer catch keeps one file's failure from ending the loop over the rest.
                try
                {
                    // 读取body
                    try
                    {
                        File infoFile = new File(service.infoDir, fileNames[i]);
                        FileInputStream infoFIS = new FileInputStream(infoFile);
                        body = UploadFileUtils.readAllBytes(infoFIS);
                    }
                    catch (Throwable e)
                    {
                        // An unreadable file is still sent, with a null body.
                        e.printStackTrace();
                        body = null;
                    }
                    final HashMap<String, String> headers = new HashMap<String, String>();
                    UnEncryptionRequestParcelable unEncodingRequestParcelable = new UnEncryptionRequestParcelable(
                            "http://records.example/record/uinfo/phone");
                    unEncodingRequestParcelable.setHeaders(headers);
                    unEncodingRequestParcelable.setEncryptedBody(body);
                    stringHttpRequest = new StringHttpRequest(
                            unEncodingRequestParcelable);
                    try
                    {
                        stringHttpRequest.execute();
                        HeaderMap resultMap = stringHttpRequest.getResponseHeaders();
                        if (resultMap != null && "success".equals(resultMap.getValue("result")))
                        {
                            // 删除文件
                            File infoFile = new File(service.infoDir, fileNames[i]);
                            if (infoFile.isFile() && infoFile.exists())
                            {
                                infoFile.delete();
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        // Runs after every file has been tried, regardless of how the uploads went.
        service.stopSelf();
    }

}
