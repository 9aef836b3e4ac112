package cn.com.pelrara.publicinspectegova.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.widget.ArrayAdapter
import android.widget.ListView

/**
 * 列出公共音乐目录的文件，点选后返回其 Uri
 */
class FileMusicPickerActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
                .listFiles { file -> file.isFile }.orEmpty().sortedBy { it.name }
        val listView = ListView(this)
        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, files.map { it.name })
        listView.setOnItemClickListener { _, _, position, _ ->
            setResult(RESULT_OK, Intent().setData(Uri.fromFile(files[position])))
            finish()
        }
        setContentView(listView)
    }
}
