/*
 * A fragment that lists game servers and lets the player choose one to play on. When the view is
 * created it writes the game's INI settings file on the IO dispatcher, then loads the server list
 * with Retrofit. It makes one monitoring request per server, collects the answers into the shared
 * synchronized `servers` list, waits until every server has answered and restores the list's
 * order. `initAndShow` then shows either the saved servers (type 1) or all servers (type 0). A
 * click stores the server's index in preferences and in the INI file, then opens the download
 * page; `isGoBack` decides where the back button leads.
 */
package ru.belnevio.launcher.fragments

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.belnevio.mobile.databinding.FragmentSelectServerBinding
import com.belnevio.mobile.databinding.ItemServerBinding
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.ini4j.Wini
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ru.belnevio.launcher.App
import ru.belnevio.launcher.config.GAME_SETTINGS
import ru.belnevio.launcher.config.PLAY_GAME
import ru.belnevio.launcher.config.URL_MONITORING
import ru.belnevio.launcher.config.URL_SERVERS
import ru.belnevio.launcher.config.X2_PREFERENSES
import ru.belnevio.launcher.network.ApiService
import ru.belnevio.launcher.network.models.Server
import ru.belnevio.launcher.network.models.ServerInfo
import ru.belnevio.launcher.utils.PagesManager
import ru.belnevio.launcher.utils.Preferences
import ru.belnevio.launcher.utils.Utils
import ru.belnevio.launcher.utils.loadAnimation

class SelectServerFragment : Fragment() {

    private lateinit var binding: FragmentSelectServerBinding
    /**
     * Each row click passes the server's position in `servers`, the full sorted list, not its
     * adapter position. The saved indexes and the INI `server` value therefore always refer to
     * full-list positions.
     */
    private val _adapter = ListDelegationAdapter(serverAdapterDelegate { i ->
        onClickServer(i)
    })
    /**
     * True sends the back button to the home page. False is set after the user opened "all
     * servers" from the saved list, so back rebuilds the saved list.
     */
    private var isGoBack = true
    // Monitoring answers are added from several IO threads at once.
    private val servers = Collections.synchronizedList(mutableListOf<Server>())


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSelectServerBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            serversRV.layoutManager = GridLayoutManager(activity,4, GridLayoutManager.VERTICAL, false)


            // Starting from zero items lets `initAndShow` compare the current `itemCount` with the
            // new list and notify the first fill as insertions.
            _adapter.items = listOf()
            _adapter.notifyDataSetChanged()

            serversRV.adapter = _adapter

            // This writes the current nickname and resets the chosen server to 0 before any click
            // can store a real index.
            lifecycleScope.launch(Dispatchers.IO) {
                createSettingsConfig()
            }

        }

        // The progress indicator stays visible until `initAndShow` hides it at the end of either
        // branch.
        binding.cpb.visibility = View.VISIBLE

        binding.back.setOnClickListener {
            Utils.loadAnimation(it) {
                if(isGoBack) PagesManager.getInstancePM()?.setPage(requireActivity() as AppCompatActivity, PagesManager.Pages.HOME)
                else lifecycleScope.launch(Dispatchers.IO) { initAndShow(1) }
            }
        }


        lifecycleScope.launch(Dispatchers.IO) {
            // `enqueue` runs the request asynchronously, and Retrofit on Android delivers its
            // callbacks on the main thread.
            val call = ApiService.instance.apiService.getServers(URL_SERVERS)
            call.enqueue(object : Callback<ArrayList<Server>> {
                override fun onResponse(
                    call: Call<ArrayList<Server>>,
                    response: Response<ArrayList<Server>>
                ) {
                    // The wait loop below suspends for as long as monitoring takes, so the work
                    // moves off the main thread.
                    lifecycleScope.launch(Dispatchers.Default) {
                        if (response.isSuccessful) {
                            // A successful response with a null body does nothing further, and the
                            // progress indicator stays visible.
                            response.body()?.let { s ->
                                servers.clear()

                                // All monitoring requests are sent together, and their answers can
                                // arrive in any order.
                                s.forEach {server ->
                                    val callServer = ApiService.instance.apiService.getMonitoring(URL_MONITORING,server.ip, server.port)
                                    callServer.enqueue(object : Callback<ServerInfo> {
                                        override fun onResponse(
                                            call: Call<ServerInfo>,
                                            response: Response<ServerInfo>) {
                                            // A failed or empty answer adds the server without
                                            // monitoring info, so the wait below still ends.
                                            val info = if(response.isSuccessful) response.body() else null
                                            lifecycleScope.launch(Dispatchers.IO) {
                                                // Servers are appended in the order monitoring
                                                // responses arrive; the list's order is restored
                                                // below once all have arrived.
                                                servers.add(server.copy(serverInfo = info))
                                            }
                                        }

                                        // A failed request still adds the server, this time
                                        // without info, so the count check below can be satisfied.
                                        override fun onFailure(call: Call<ServerInfo>, t: Throwable) {
                                            Utils.writeLog(
                                                activity,
                                                'e',
                                                "Ошибка загрузки сервера: ${t.message}"
                                            )
                                            lifecycleScope.launch(Dispatchers.IO) { servers.add(server.copy(serverInfo = null)) }
                                        }

                                    })
                                }

                                withContext(Dispatchers.IO) {
                                    // The loop polls every 50 ms until there is one entry per
                                    // listed server. An empty list passes at once and shows no
                                    // rows.
                                    delay(400)
                                    // wait until the monitoring has answered for every server
                                    while (response.body()!!.size != servers.size) {
                                        delay(50)
                                    }
                                    // Each entry gets the position in the response list of the
                                    // server with the same ip and port. For example, with `s` =
                                    // [A, B] and answers arriving B then A, the keys are 1 and 0,
                                    // which gives back [A, B].
                                    servers.sortBy { server -> s.indexOfFirst { it.ip == server.ip && it.port == server.port } }
                                    initAndShow(1)
                                }

                            }
                        } else {
                            // This code runs on the Default dispatcher, so the dialog is switched
                            // to Main.
                            withContext(Dispatchers.Main) {
                                App.showDialogServerErrorTryAgainLater(requireActivity() as AppCompatActivity)
                            }
                            Utils.writeLog(
                                activity,
                                'e',
                                "Ошибка загрузки серверов: ${response.errorBody()}"
                            )
                        }
                    }
                }

                override fun onFailure(call: Call<ArrayList<Server>>, th: Throwable) {
                    Utils.writeLog(
                        activity,
                        'e',
                        "Ошибка загрузки серверов: ${th.message}"
                    )
                    // A page already left shows no dialog. A missing connection gets its own
                    // dialog instead of the generic server error.
                    if (!isAdded) return
                    if (!Utils.isInternetConnected(requireContext().applicationContext)) {
                        App.showDialogNoInternet(requireActivity() as AppCompatActivity)
                        return
                    }
                    App.showDialogServerError(requireActivity() as AppCompatActivity)
                }
            })
        }
    }
    /**
     * The method creates the settings file if it is missing, then sets `client.name` to the saved
     * nickname and `client.server` to 0. The parent directory is created only on API 26 and above.
     * A path with no parent throws at `f.parent!!`.
     */
    private suspend fun createSettingsConfig() {
        withContext(Dispatchers.IO) {
            val f = File(GAME_SETTINGS)
            if (!f.exists()) {
                val p: java.nio.file.Path = Paths.get(f.parent!!)
                if (!Files.exists(p) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Files.createDirectory(p)
                f.createNewFile()
            }
            Wini(f).let { w ->
                w.put("client", "name", Preferences.getString(requireActivity(), "NICKNAME",""))
                w.put("client", "server", 0)
                w.store()
            }
        }
    }
    /**
     * Type 0 shows every server, type 1 shows only the saved ones, and any other value throws.
     * Both valid branches end by hiding the progress indicator. Adapter changes are made on Main
     * while the list is prepared on IO.
     */
    suspend fun initAndShow(type: Int) {
        withContext(Dispatchers.IO) {
            binding.let { binding ->
                when (type) {
                    0 -> {
                        withContext(Dispatchers.Main) {
                            val shownCount = _adapter.itemCount
                            _adapter.items = servers
                            // Rows beyond those shown are inserted, e.g. 2 saved shown and 3 in all
                            // insert 1 at position 2.
                            if (servers.size > shownCount) _adapter.notifyItemRangeInserted(shownCount, servers.size - shownCount)
                            // Every visible row is rebound, because the positions that existed
                            // before may now hold different servers.
                            _adapter.notifyItemRangeChanged(0, servers.size)
                            // The "all servers" button is hidden on the full list, since it only
                            // leads from the saved list to this one.
                            if (binding.allServers.visibility != View.GONE) {
                                binding.allServers.visibility = View.GONE
                            }
                            binding.title.text = "Выберите сервер"
                        }
                    }
                    1 -> {
                        // Saved servers are stored as a list of full-list indexes kept as strings.
                        val myServersListIdsString = Preferences.getArrayList(requireActivity(), "SERVER")
                        // With nothing saved, the full list is shown instead, and back still leads
                        // home.
                        if (myServersListIdsString.isEmpty()) {
                            isGoBack = true
                            initAndShow(0)
                            return@withContext
                        }
                        // A copy of `servers` keeps the same order, so a server is kept when its
                        // position in the copy appears among the saved index strings.
                        val myServers = mutableListOf<Server>().apply { addAll(servers) }.apply { removeIf { !myServersListIdsString.contains(indexOf(it).toString()) } }
                        // A negative value means the new list is longer than what is shown.
                        val removeItemsCount = _adapter.itemCount - myServers.size

                        withContext(Dispatchers.Main) {
                            _adapter.items = myServers
                            // removeItemsCount is the drop in item count. For example, with 10
                            // items shown and 3 saved servers, 7 removals are notified from
                            // position 3; a rise (the first list shown) is notified as insertions.
                            if (removeItemsCount > 0) _adapter.notifyItemRangeRemoved(myServers.size, removeItemsCount)
                            // For example, with 0 items shown and 3 saved servers, the value is
                            // -3, so 3 insertions are notified from position 0.
                            if (removeItemsCount < 0) _adapter.notifyItemRangeInserted(myServers.size + removeItemsCount, -removeItemsCount)
                            _adapter.notifyItemRangeChanged(0, myServers.size)
                            binding.title.text = "Мои сервера"

                            if (binding.allServers.visibility != View.VISIBLE) {
                                binding.allServers.visibility = View.VISIBLE
                            }

                            // Back from the saved list always returns to the home page.
                            isGoBack = true

                            // The listener is set again each time this branch runs and replaces
                            // the previous one.
                            binding.allServers.setOnClickListener {
                                Utils.loadAnimation(it) {
                                    // From the full list opened here, back should return to the
                                    // saved list, so `isGoBack` becomes false.
                                    isGoBack = false
                                    lifecycleScope.launch(Dispatchers.Default) {
                                        initAndShow(0)
                                    }
                                }
                            }

                        }
                    }
                    else -> throw IllegalArgumentException()
                }
                // This step runs after either branch, including after the nested `initAndShow(0)`
                // call.
                withContext(Dispatchers.Main) {
                    if (binding.cpb.visibility != View.GONE) {
                        binding.cpb.visibility = View.GONE
                    }
                }
            }
        }
    }
    /**
     * The index is added to the saved list only if it is not already there, so repeated clicks
     * save no duplicates. The preference flag stored under `X2_PREFERENSES` is cleared. When the
     * settings file exists, the chosen index is written to it before navigating; when it does not
     * exist, the click saves the index but opens no page.
     */
    private fun onClickServer(index: Int) {
        activity?.let { a ->
            Preferences.getArrayList(a, "SERVER")
                .apply {
                    if (isEmpty()) add(index.toString())
                    else if (none { it.toInt() == index }) add(index.toString())
                    Preferences.putArrayList(a, "SERVER", this)
                }

            a.applicationContext.getSharedPreferences(X2_PREFERENSES,Context.MODE_PRIVATE).edit().putBoolean(X2_PREFERENSES,false).apply()

            File(GAME_SETTINGS).let { f ->
                if (f.exists()) {
                    Wini(f).let { w ->
                        w.put("client", "server", index)
                        w.store()
                        // The download page receives `PLAY_GAME` under the key "type".
                        Bundle().apply {
                            putInt("type", PLAY_GAME)
                        }.let { b ->
                            PagesManager.getInstancePM()?.setPage(a as AppCompatActivity, PagesManager.Pages.DOWNLOAD, b)
                        }
                    }
                }
            }
        }
    }

    /**
     * The delegate binds `Server` items inside an adapter typed over `Any` and reports clicks
     * through the given callback.
     */
    private fun serverAdapterDelegate(onClickServer: (index: Int) -> Unit) =
        adapterDelegateViewBinding<Server, Any, ItemServerBinding>(
            { layoutInflater, root -> ItemServerBinding.inflate(layoutInflater, root, false) }
        ) {
            binding.root.setOnClickListener {
                it.loadAnimation {
                    // `indexOf` uses the data class's equality, so it finds the row's server in
                    // the full list even when the saved list is shown. An item absent from
                    // `servers` would give -1.
                    onClickServer(servers.indexOf(item))
                }
            }

            bind {
                binding.name.text = item.name
                // The x2 badge is set in both cases, so a recycled row never keeps the badge from
                // an earlier server.
                if(item.x2) binding.x2.visibility = View.VISIBLE
                else binding.x2.visibility = View.GONE
                // A server without monitoring info sets none of the online views.
                item.serverInfo?.let { info ->
                    if(info.isOnline) {
                        binding.online.text = info.players.toString()
                        binding.onlineMax.text = "/${info.maxplayers}"
                        // The bar's maximum is the server's capacity, so 30 players of 100 fill it
                        // to 30 percent.
                        binding.onlineProgress.max = info.maxplayers
                        binding.onlineProgress.progress = info.players
                    } else {
                        binding.online.text = ""
                        // An offline server shows the "unavailable" label in place of the
                        // capacity, with an empty bar.
                        binding.onlineMax.text = "Недоступен"
                        binding.onlineProgress.progress = 0
                    }
                }
            }
        }

}
